/* Stands for the CredentialManagerCallback that getCredential hands the provider: it resumes the suspended caller (the int is R8's lambda-group id). */
package callbacks;

import exceptions.CredentialException;
import kotlin.ResultKt;

public final class ContinuationCallback implements credentials.CredentialCallback {
    public final int id;
    public final D2.h_2<Object> continuation;

    public ContinuationCallback(int id, D2.h_2<Object> continuation) {
        this.id = id;
        this.continuation = continuation;
    }

    public void onResult(Object response) {
        if (continuation.isActive()) continuation.resumeWith(response);
    }

    public void onError(CredentialException error) {
        if (continuation.isActive()) continuation.resumeWith(ResultKt.createFailure(error));
    }
}
