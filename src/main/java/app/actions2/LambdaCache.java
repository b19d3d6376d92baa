/*
 * Builds ten R.a_2 wrappers once, when the class is first used, each around a shared renderer from
 * TutoratScreenContent or ComposableLabels together with its own fixed int and false. The class is
 * abstract with only static members and is never instantiated; callers read the fields directly,
 * as ComposableLabels case 0 does with cachedLambda0.
 */
package app.actions2;

public abstract class LambdaCache {
    public static final R.a_2 cachedLambda0;
    public static final R.a_2 cachedLambda1;
    public static final R.a_2 cachedLambda2;
    public static final R.a_2 cachedLambda3;
    public static final R.a_2 cachedLambda4;
    public static final R.a_2 cachedLambda5;
    public static final R.a_2 cachedLambda6;
    public static final R.a_2 cachedLambda7;
    public static final R.a_2 cachedLambda8;
    public static final R.a_2 cachedLambda9;

    static {
        // Reading these fields makes TutoratScreenContent and ComposableLabels initialize first;
        // ComposableLabels reads cachedLambda0 only inside invoke, not while its own static fields
        // are set, so no cycle can leave a field here null.
        TutoratScreenContent tutoratScreenContent = TutoratScreenContent.buttonContent;
        cachedLambda0 = new R.a_2(-976340527, tutoratScreenContent, false);
        ComposableLabels composableLabels = ComposableLabels.backIconLambda;
        // cachedLambda1 and cachedLambda2 wrap ComposableLabels indices 0 and 1; all the others
        // wrap TutoratScreenContent instances.
        cachedLambda1 = new R.a_2(575821614, composableLabels, false);
        ComposableLabels composableLabels2 = ComposableLabels.searchLabel;
        cachedLambda2 = new R.a_2(657952824, composableLabels2, false);
        TutoratScreenContent tutoratScreenContent2 = TutoratScreenContent.cachedContent3;
        cachedLambda3 = new R.a_2(1353211837, tutoratScreenContent2, false);
        TutoratScreenContent tutoratScreenContent3 = TutoratScreenContent.cachedContent4;
        cachedLambda4 = new R.a_2(917806744, tutoratScreenContent3, false);
        TutoratScreenContent tutoratScreenContent4 = TutoratScreenContent.cachedContent5;
        cachedLambda5 = new R.a_2(-1496959283, tutoratScreenContent4, false);
        TutoratScreenContent tutoratScreenContent5 = TutoratScreenContent.cachedContent6;
        cachedLambda6 = new R.a_2(1281371996, tutoratScreenContent5, false);
        TutoratScreenContent tutoratScreenContent6 = TutoratScreenContent.cachedContent7;
        cachedLambda7 = new R.a_2(805230952, tutoratScreenContent6, false);
        TutoratScreenContent tutoratScreenContent7 = TutoratScreenContent.cachedContent8;
        cachedLambda8 = new R.a_2(-529120645, tutoratScreenContent7, false);
        TutoratScreenContent tutoratScreenContent8 = TutoratScreenContent.cachedContent9;
        cachedLambda9 = new R.a_2(1919663304, tutoratScreenContent8, false);
    }
}
