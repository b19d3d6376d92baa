/*
 * Static helper that adds one platform CredentialOption to a platform GetCredentialRequest
 * builder.
 */
package credentials;

import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;

public abstract class CredentialRequestUtils {
    /**
     * Adds the given [CredentialOption] to the [GetCredentialRequest] builder.
     *
     * @param credentialOption An option object that contains specific data used to service a
     * credential request
     */
    public static void addCredentialOption(GetCredentialRequest.Builder builder,
                                           CredentialOption credentialOption) {
        // Only delegates, and the builder is changed in place, so the caller still builds the
        // request afterwards.
        builder.addCredentialOption(credentialOption);
    }
}
