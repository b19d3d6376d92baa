/*
 * Callback that receives a Uri and, when it is non-null, hands a new UriUploadCoroutine built from
 * every captured value to D2.A_2.q together with scope. The thirteen fields are set once in the
 * constructor and only read after that. The coroutine gets the same J.b0_2 instances, so any
 * change it makes to them is seen by whoever else holds those states. A null Uri leaves every
 * state untouched.
 */
package app.actions2;

public final class UriLaunchAction implements u2.c_2 {
    public final D2.x_2 scope;
    public final android.content.Context context;
    public final J.b0_2 titleState;
    public final J.b0_2 bodyState;
    public final String tag;
    public final J.b0_2 sendingState;
    public final J.b0_2 errorState;
    public final T.u_2 navigator;
    public final J.f0_2 callback;
    public final J.b0_2 attachmentState;
    public final J.b0_2 progressState;
    public final J.b0_2 flagState;
    public final J.b0_2 readyState;

    public UriLaunchAction(D2.x_2 scope, android.content.Context context, J.b0_2 titleState, J.b0_2 bodyState, String tag, J.b0_2 sendingState, J.b0_2 errorState, T.u_2 navigator, J.f0_2 callback, J.b0_2 attachmentState, J.b0_2 progressState, J.b0_2 flagState, J.b0_2 readyState) {
        this.scope = scope;
        this.context = context;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.tag = tag;
        this.sendingState = sendingState;
        this.errorState = errorState;
        this.navigator = navigator;
        this.callback = callback;
        this.attachmentState = attachmentState;
        this.progressState = progressState;
        this.flagState = flagState;
        this.readyState = readyState;
    }

    @Override
    public Object invoke(Object arg) {
        // The cast lets null through, and the check below then filters it out; any other argument
        // type fails here with ClassCastException.
        android.net.Uri uri = (android.net.Uri) arg;

        if (uri != null) {
            // The fields are final, so copying them into locals changes nothing; the values passed
            // on are the ones given to the constructor.
            String tag = this.tag;
            T.u_2 navigator = this.navigator;
            J.b0_2 flagState = this.flagState;
            J.b0_2 progressState = this.progressState;
            J.b0_2 readyState = this.readyState;
            android.content.Context context = this.context;
            J.b0_2 titleState = this.titleState;
            D2.x_2 scope = this.scope;
            J.b0_2 bodyState = this.bodyState;
            J.b0_2 sendingState = this.sendingState;
            J.b0_2 errorState = this.errorState;
            J.f0_2 callback = this.callback;
            J.b0_2 attachmentState = this.attachmentState;

            // scope appears twice, as the first argument to D2.A_2.q and inside the coroutine,
            // whose last argument is null. The argument order follows the UriUploadCoroutine
            // constructor, not this class's field order, so keep them aligned when editing.
            D2.A_2.q(scope, null, null, new UriUploadCoroutine(context, uri, titleState, scope, bodyState, tag, sendingState, errorState, navigator, callback, attachmentState, progressState, flagState, readyState, null), 3);
        }

        // The same i2.m_2.a is returned whether or not anything was handed off.
        return i2.m_2.a;
    }

}
