/*
 * Exception carrying a message plus optional JSON details; the three-argument form keeps only the
 * message and leaves details null.
 */
package app.actions;

import org.json.JSONObject;

public final class ApiException extends Exception {
    public final JSONObject details;

    public ApiException(String str, JSONObject jSONObject) {
        super(str);
        this.details = jSONObject;
    }

    public ApiException(int i, int code, String str) {
        super(str);
        this.details = null;
    }
}
