/* The callback getCredential hands the provider: it resumes the suspended caller with the credential or the error. */
package credentials;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationCallback implements CredentialCallback {
    public final CancellableContinuationImpl<Object> continuation;

    public ContinuationCallback(CancellableContinuationImpl<Object> continuation) {
        this.continuation = continuation;
    }

    public void onResult(Object response) {
        if (continuation.isActive()) continuation.resumeWith(response);
    }

    public void onError(GetCredentialException error) {
        if (continuation.isActive()) continuation.resumeWith(ResultKt.createFailure(error));
    }
}
