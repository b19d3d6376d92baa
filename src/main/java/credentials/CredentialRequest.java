/*
 * Request holding at least one credential option; CredentialManagerHelper passes it unchanged to
 * the chosen provider.
 */
package credentials;

import java.util.List;

/**
 * A credential request object to be sent to the credential manager to retrieve a credential.
 *
 * @property credentialOptions the list of credential retrieval options, with at least one
 * credential option
 *
 * @throws IllegalArgumentException If [credentialOptions] is empty.
 */
public final class CredentialRequest {
    public final List credentialOptions;

    public CredentialRequest(List credentialOptions) {
        // The list is stored as given before the check, and a null list fails with
        // NullPointerException in isEmpty.
        this.credentialOptions = credentialOptions;
        if (credentialOptions.isEmpty()) {
            throw new IllegalArgumentException("credentialOptions should not be empty");
        }
    }
}
