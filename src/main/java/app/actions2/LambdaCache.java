/*
 * Builds ten ComposableLambda wrappers once, when the class is first used, each around a shared renderer from
 * TutoratScreenContent or ComposableLabels together with its own fixed int and false. The class is
 * abstract with only static members and is never instantiated; callers read the fields directly,
 * as ComposableLabels case 0 does with cachedLambda0.
 */
package app.actions2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaCache {
    public static final ComposableLambda cachedLambda0;
    public static final ComposableLambda cachedLambda1;
    public static final ComposableLambda cachedLambda2;
    public static final ComposableLambda cachedLambda3;
    public static final ComposableLambda cachedLambda4;
    public static final ComposableLambda cachedLambda5;
    public static final ComposableLambda cachedLambda6;
    public static final ComposableLambda cachedLambda7;
    public static final ComposableLambda cachedLambda8;
    public static final ComposableLambda cachedLambda9;

    static {
        // Reading these fields makes TutoratScreenContent and ComposableLabels initialize first;
        // ComposableLabels reads cachedLambda0 only inside invoke, not while its own static fields
        // are set, so no cycle can leave a field here null.
        cachedLambda0 = ComposableLambdaKt.composableLambdaInstance(-976340527, false, TutoratScreenContent.buttonContent);
        // cachedLambda1 and cachedLambda2 wrap ComposableLabels indices 0 and 1; all the others
        // wrap TutoratScreenContent instances.
        cachedLambda1 = ComposableLambdaKt.composableLambdaInstance(575821614, false, ComposableLabels.backIconLambda);
        cachedLambda2 = ComposableLambdaKt.composableLambdaInstance(657952824, false, ComposableLabels.searchLabel);
        cachedLambda3 = ComposableLambdaKt.composableLambdaInstance(1353211837, false, TutoratScreenContent.cachedContent3);
        cachedLambda4 = ComposableLambdaKt.composableLambdaInstance(917806744, false, TutoratScreenContent.cachedContent4);
        cachedLambda5 = ComposableLambdaKt.composableLambdaInstance(-1496959283, false, TutoratScreenContent.cachedContent5);
        cachedLambda6 = ComposableLambdaKt.composableLambdaInstance(1281371996, false, TutoratScreenContent.cachedContent6);
        cachedLambda7 = ComposableLambdaKt.composableLambdaInstance(805230952, false, TutoratScreenContent.cachedContent7);
        cachedLambda8 = ComposableLambdaKt.composableLambdaInstance(-529120645, false, TutoratScreenContent.cachedContent8);
        cachedLambda9 = ComposableLambdaKt.composableLambdaInstance(1919663304, false, TutoratScreenContent.cachedContent9);
    }
}
