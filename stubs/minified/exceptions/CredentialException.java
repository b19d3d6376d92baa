/* Stands for androidx.credentials.exceptions.GetCredentialException(type, message) (androidx.credentials is not on the class path). */
package exceptions;

public class CredentialException extends Exception {
    public final String type;

    public CredentialException(String message, String type) {
        super(message);
        this.type = type;
    }
}
