/* Stands for androidx.compose.runtime.internal.ComposableLambdaImpl (key, body, tracked), the same thing as R.a_2. */
package lambdas;

public final class ComposableLambda extends R.a_2 {
    public ComposableLambda(int key, Object body, boolean tracked) {
        super(key, body, tracked);
    }
}
