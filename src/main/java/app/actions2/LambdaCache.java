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
        TutoratScreenContent tutoratScreenContent = TutoratScreenContent.buttonContent;
        cachedLambda0 = ComposableLambdaKt.composableLambdaInstance(-976340527, false, tutoratScreenContent);
        ComposableLabels composableLabels = ComposableLabels.backIconLambda;
        // cachedLambda1 and cachedLambda2 wrap ComposableLabels indices 0 and 1; all the others
        // wrap TutoratScreenContent instances.
        cachedLambda1 = ComposableLambdaKt.composableLambdaInstance(575821614, false, composableLabels);
        ComposableLabels composableLabels2 = ComposableLabels.searchLabel;
        cachedLambda2 = ComposableLambdaKt.composableLambdaInstance(657952824, false, composableLabels2);
        TutoratScreenContent tutoratScreenContent2 = TutoratScreenContent.cachedContent3;
        cachedLambda3 = ComposableLambdaKt.composableLambdaInstance(1353211837, false, tutoratScreenContent2);
        TutoratScreenContent tutoratScreenContent3 = TutoratScreenContent.cachedContent4;
        cachedLambda4 = ComposableLambdaKt.composableLambdaInstance(917806744, false, tutoratScreenContent3);
        TutoratScreenContent tutoratScreenContent4 = TutoratScreenContent.cachedContent5;
        cachedLambda5 = ComposableLambdaKt.composableLambdaInstance(-1496959283, false, tutoratScreenContent4);
        TutoratScreenContent tutoratScreenContent5 = TutoratScreenContent.cachedContent6;
        cachedLambda6 = ComposableLambdaKt.composableLambdaInstance(1281371996, false, tutoratScreenContent5);
        TutoratScreenContent tutoratScreenContent6 = TutoratScreenContent.cachedContent7;
        cachedLambda7 = ComposableLambdaKt.composableLambdaInstance(805230952, false, tutoratScreenContent6);
        TutoratScreenContent tutoratScreenContent7 = TutoratScreenContent.cachedContent8;
        cachedLambda8 = ComposableLambdaKt.composableLambdaInstance(-529120645, false, tutoratScreenContent7);
        TutoratScreenContent tutoratScreenContent8 = TutoratScreenContent.cachedContent9;
        cachedLambda9 = ComposableLambdaKt.composableLambdaInstance(1919663304, false, tutoratScreenContent8);
    }
}
