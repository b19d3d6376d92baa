/*
 * Holds one CredentialOptionData, stored without a null check.
 */
package credentials;

public final class CredentialOptionWrapper {
    public final CredentialOptionData option;
    public CredentialOptionWrapper(CredentialOptionData option) {
        this.option = option;
    }
}
