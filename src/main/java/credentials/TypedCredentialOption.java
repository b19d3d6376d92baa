/*
 * Credential option that rejects an empty type after the base constructor has already stored it.
 */
package credentials;

import android.os.Bundle;

/**
 * A credential option built from a type and its request data.
 *
 * @throws IllegalArgumentException If type is empty.
 */
public class TypedCredentialOption extends CredentialOptionData {
    public TypedCredentialOption(String type, Bundle requestData) {
        super(type, requestData);
        // A null type fails here with NullPointerException, not IllegalArgumentException, unless
        // the base constructor rejects it first.
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
