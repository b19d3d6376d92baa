/*
 * Receives a Boolean and, only when it is true and the held Uri state is not null, forwards the
 * context, scope, the two other states, navigator, uiState and that Uri to
 * JsonRenderer.onUriConfirmed.
 */
package app.actions2;

import android.content.Context;
import android.net.Uri;

public final class UriObserver implements u2.c_2 {
    public final J.b0_2 uriState;
    public final Context context;
    public final D2.x_2 scope;
    public final J.b0_2 pendingState;
    public final J.b0_2 resultState;
    public final T.u_2 navigator;
    public final s.x_2 uiState;

    public UriObserver(J.b0_2 uriState, Context context, D2.x_2 scope, J.b0_2 pendingState, J.b0_2 resultState, T.u_2 navigator, s.x_2 uiState) {
        this.uriState = uriState;
        this.context = context;
        this.scope = scope;
        this.pendingState = pendingState;
        this.resultState = resultState;
        this.navigator = navigator;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object object) {
        if ((Boolean) object) {
            // The Uri is read at call time, not at construction, so the latest value in uriState
            // is used; a false argument skips the read entirely.
            Uri uri = (Uri) this.uriState.getValue();
            if (uri != null) {
                JsonRenderer.onUriConfirmed(this.context, this.scope, this.pendingState, this.resultState, this.navigator, this.uiState, uri);
            }
        }
        return i2.m_2.a;
    }
}
