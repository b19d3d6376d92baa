/* Stands for androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda. */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() {}

    @SuppressWarnings("rawtypes")
    public static kotlin.jvm.functions.Function2 rememberLambda(int key, Object body, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, body, composer, 0);
    }
}
