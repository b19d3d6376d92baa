/*
 * Receives a Boolean and, only when it is true and the held Uri state is not null, forwards the
 * context, scope, the two other states, messages, listState and that Uri to
 * JsonRenderer.onUriConfirmed.
 */
package app.actions2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class UriObserver implements Function1<Object, Object> {
    public final MutableState uriState;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState inputState;
    public final MutableState sendingState;
    public final SnapshotStateList messages;
    public final LazyListState listState;

    public UriObserver(MutableState uriState, Context context, CoroutineScope scope, MutableState inputState, MutableState sendingState, SnapshotStateList messages, LazyListState listState) {
        this.uriState = uriState;
        this.context = context;
        this.scope = scope;
        this.inputState = inputState;
        this.sendingState = sendingState;
        this.messages = messages;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object confirmed) {
        if ((Boolean) confirmed) {
            // The Uri is read at call time, not at construction, so the latest value in uriState
            // is used; a false argument skips the read entirely.
            Uri uri = (Uri) this.uriState.getValue();
            if (uri != null) {
                JsonRenderer.onUriConfirmed(this.context, this.scope, this.inputState, this.sendingState, this.messages, this.listState, uri);
            }
        }
        return Unit.INSTANCE;
    }
}
