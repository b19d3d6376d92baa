/*
 * Holds eight process-wide ComposableLambda wrappers, each built once at class load around a
 * shared body, with a fixed integer key and false as its second argument.
 */
package app.alerts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaCache {
    /**
     * Wrappers homeScreen through searchScreen wrap ComposeLambda ids 0 to 6 in order, and
     * routeContent wraps AnimatedContentRenderer instead.
     */
    public static final ComposableLambda homeScreen = ComposableLambdaKt.composableLambdaInstance(153895967, false, ComposeLambda.HOME);
    public static final ComposableLambda conversationsScreen = ComposableLambdaKt.composableLambdaInstance(1379561760, false, ComposeLambda.CONVERSATIONS);
    public static final ComposableLambda notificationsScreen = ComposableLambdaKt.composableLambdaInstance(2111876530, false, ComposeLambda.NOTIFICATIONS);
    public static final ComposableLambda certificatesScreen = ComposableLambdaKt.composableLambdaInstance(-957424973, false, ComposeLambda.CERTIFICATES);
    public static final ComposableLambda accountScreen = ComposableLambdaKt.composableLambdaInstance(268240820, false, ComposeLambda.ACCOUNT);
    public static final ComposableLambda libraryScreen = ComposableLambdaKt.composableLambdaInstance(2101602489, false, ComposeLambda.LIBRARY);
    public static final ComposableLambda searchScreen = ComposableLambdaKt.composableLambdaInstance(1442536408, false, ComposeLambda.SEARCH);
    public static final ComposableLambda routeContent = ComposableLambdaKt.composableLambdaInstance(-1959831625, false, AnimatedContentRenderer.INSTANCE);
}
