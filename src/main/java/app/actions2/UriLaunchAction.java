/*
 * Callback that receives a Uri and, when it is non-null, hands a new UriUploadCoroutine built from
 * every captured value to BuildersKt.launch together with scope. The thirteen fields are set once in the
 * constructor and only read after that. The coroutine gets the same MutableState instances, so any
 * change it makes to them is seen by whoever else holds those states. A null Uri leaves every
 * state untouched.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UriLaunchAction implements Function1<Object, Object> {
    public final CoroutineScope scope;
    public final android.content.Context context;
    public final MutableState titleState;
    public final MutableState bodyState;
    public final String endpoint;
    public final MutableState sendingState;
    public final MutableState errorState;
    public final SnapshotStateList messages;
    public final MutableIntState sentCount;
    public final MutableState attachmentState;
    public final MutableState progressState;
    public final MutableState flagState;
    public final MutableState readyState;

    public UriLaunchAction(CoroutineScope scope, android.content.Context context, MutableState titleState, MutableState bodyState, String endpoint, MutableState sendingState, MutableState errorState, SnapshotStateList messages, MutableIntState sentCount, MutableState attachmentState, MutableState progressState, MutableState flagState, MutableState readyState) {
        this.scope = scope;
        this.context = context;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.endpoint = endpoint;
        this.sendingState = sendingState;
        this.errorState = errorState;
        this.messages = messages;
        this.sentCount = sentCount;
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
            // scope appears twice, as the first argument to BuildersKt.launch and inside the coroutine,
            // whose last argument is null. The argument order follows the UriUploadCoroutine
            // constructor, not this class's field order, so keep them aligned when editing.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriUploadCoroutine(context, uri, titleState, scope, bodyState, endpoint, sendingState, errorState, messages, sentCount, attachmentState, progressState, flagState, readyState, null));
        }

        // The same Unit.INSTANCE is returned whether or not anything was handed off.
        return Unit.INSTANCE;
    }

}
