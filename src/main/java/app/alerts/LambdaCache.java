/*
 * Holds eight process-wide ComposableLambda wrappers, each built once at class load around a
 * shared body, with a fixed integer key and false as its third argument.
 */
package app.alerts;

import lambdas.ComposableLambda;

public abstract class LambdaCache {
    /**
     * Wrappers A through G wrap ComposeLambda ids 0 to 6 in order, and H wraps
     * AnimatedContentRenderer instead.
     */
    public static final ComposableLambda cachedLambdaA = new ComposableLambda(153895967, ComposeLambda.FIRST, false);
    public static final ComposableLambda cachedLambdaB = new ComposableLambda(1379561760, ComposeLambda.SECOND, false);
    public static final ComposableLambda cachedLambdaC = new ComposableLambda(2111876530, ComposeLambda.THIRD, false);
    public static final ComposableLambda cachedLambdaD = new ComposableLambda(-957424973, ComposeLambda.FOURTH, false);
    public static final ComposableLambda cachedLambdaE = new ComposableLambda(268240820, ComposeLambda.FIFTH, false);
    public static final ComposableLambda cachedLambdaF = new ComposableLambda(2101602489, ComposeLambda.SIXTH, false);
    public static final ComposableLambda cachedLambdaG = new ComposableLambda(1442536408, ComposeLambda.SEVENTH, false);
    public static final ComposableLambda cachedLambdaH = new ComposableLambda(-1959831625, AnimatedContentRenderer.INSTANCE, false);
}
