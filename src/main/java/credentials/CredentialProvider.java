/*
 * Contract used by CredentialManagerHelper, which asks isAvailableOnDevice when choosing a
 * provider and then calls onGetCredential, with results going through the callback.
 */
package credentials;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Defines how a particular credential provider gets credentials.
 */
public interface CredentialProvider {

    void onGetCredential(Context context, CredentialRequest request,
                         CancellationSignal cancellationSignal, Executor executor,
                         CredentialCallback callback);

    boolean isAvailableOnDevice();
}
