/*
 * Holds eight process-wide ComposableLambda wrappers, each built once at class load around a
 * shared body, with a fixed integer key and false as its third argument.
 */
package app.alerts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaCache {
    /**
     * Wrappers A through G wrap ComposeLambda ids 0 to 6 in order, and H wraps
     * AnimatedContentRenderer instead.
     */
    public static final ComposableLambda cachedLambdaA = ComposableLambdaKt.composableLambdaInstance(153895967, false, ComposeLambda.FIRST);
    public static final ComposableLambda cachedLambdaB = ComposableLambdaKt.composableLambdaInstance(1379561760, false, ComposeLambda.SECOND);
    public static final ComposableLambda cachedLambdaC = ComposableLambdaKt.composableLambdaInstance(2111876530, false, ComposeLambda.THIRD);
    public static final ComposableLambda cachedLambdaD = ComposableLambdaKt.composableLambdaInstance(-957424973, false, ComposeLambda.FOURTH);
    public static final ComposableLambda cachedLambdaE = ComposableLambdaKt.composableLambdaInstance(268240820, false, ComposeLambda.FIFTH);
    public static final ComposableLambda cachedLambdaF = ComposableLambdaKt.composableLambdaInstance(2101602489, false, ComposeLambda.SIXTH);
    public static final ComposableLambda cachedLambdaG = ComposableLambdaKt.composableLambdaInstance(1442536408, false, ComposeLambda.SEVENTH);
    public static final ComposableLambda cachedLambdaH = ComposableLambdaKt.composableLambdaInstance(-1959831625, false, AnimatedContentRenderer.INSTANCE);
}
