/* Why a credential request ended without a credential: its type (androidx.credentials' TYPE_ names) and message. */
package credentials;

public class GetCredentialException extends Exception {
    public final String type;

    public GetCredentialException(String message, String type) {
        super(message);
        this.type = type;
    }
}
