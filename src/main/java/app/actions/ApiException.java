/*
 * Exception carrying a message plus optional JSON details; the three-argument form keeps only the
 * message and leaves details null.
 */
package app.actions;

import org.json.JSONObject;

public final class ApiException extends Exception {
    public final JSONObject details;

    public ApiException(String message, JSONObject details) {
        super(message);
        this.details = details;
    }

    public ApiException(int i, int code, String message) {
        super(message);
        this.details = null;
    }
}
