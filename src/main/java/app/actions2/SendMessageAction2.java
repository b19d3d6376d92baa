/*
 * Send action with two shapes, chosen by which constructor is used. Mode 0 sends the text held in
 * textState, and mode 1 sends an audio file taken from a FileSource. Both end in AppLog.send with
 * a map of extra fields, an optional multipart part and a label string. The states are shared with
 * the caller, so clearing textState, or any update AppLog.send makes, is seen by the code that
 * owns them. source holds a J.b0_2 in mode 0 and a FileSource in mode 1, and invoke casts it to
 * match.
 */
package app.actions2;

import java.io.File;
import java.util.Map;

public final class SendMessageAction2 implements u2.a_2 {
    public final int mode;
    public final J.b0_2 textState;
    public final D2.x_2 scope;
    public final String endpoint;
    public final J.b0_2 sendState;
    public final J.b0_2 nameState;
    public final T.u_2 navigator;
    public final J.f0_2 callback;
    public final J.b0_2 contentState;
    public final J.b0_2 statusState;
    public final J.b0_2 progressState;
    public final J.b0_2 doneState;
    public final Object source;

    /**
     * Text-message constructor. Setting mode 0 here is what keeps the J.b0_2 cast of source in
     * invoke valid.
     */
    public SendMessageAction2(J.b0_2 textState, D2.x_2 scope, J.b0_2 sendState, String endpoint, J.b0_2 nameState, J.b0_2 contentState, T.u_2 navigator, J.f0_2 callback, J.b0_2 statusState, J.b0_2 progressState, J.b0_2 doneState, J.b0_2 source) {
        this.mode = 0;
        this.textState = textState;
        this.scope = scope;
        this.sendState = sendState;
        this.endpoint = endpoint;
        this.nameState = nameState;
        this.contentState = contentState;
        this.navigator = navigator;
        this.callback = callback;
        this.statusState = statusState;
        this.progressState = progressState;
        this.doneState = doneState;
        this.source = source;
    }

    /**
     * Voice-note constructor, which sets mode 1 and stores the FileSource as source. Its
     * parameters share names with the text constructor's, but invoke passes them to AppLog.send in
     * different positions, so the two constructors are not interchangeable.
     */
    public SendMessageAction2(FileSource source, D2.x_2 scope, J.b0_2 textState, String endpoint, J.b0_2 sendState, J.b0_2 nameState, T.u_2 navigator, J.f0_2 callback, J.b0_2 contentState, J.b0_2 statusState, J.b0_2 progressState, J.b0_2 doneState) {
        this.mode = 1;
        this.source = source;
        this.scope = scope;
        this.textState = textState;
        this.endpoint = endpoint;
        this.sendState = sendState;
        this.nameState = nameState;
        this.navigator = navigator;
        this.callback = callback;
        this.contentState = contentState;
        this.statusState = statusState;
        this.progressState = progressState;
        this.doneState = doneState;
    }

    @Override
    public Object invoke() {
        String trim;

        switch (this.mode) {
            case 0:
                J.b0_2 textState = this.textState;
                // The current text goes through C2.j_2.A0 and toString before use. textState is
                // emptied right after it is read, so the input clears before AppLog.send is
                // called. Nothing here skips an empty result.
                trim = C2.j_2.A0((String) textState.getValue()).toString();
                textState.setValue("");
                // The extra-fields map comes from a single pair: the key "content" with the
                // processed text.
                Map mapOf = j2.w_2.e0(new i2.f_2("content", trim));

                String endpoint = this.endpoint;
                J.b0_2 contentState = this.contentState;
                T.u_2 navigator = this.navigator;
                J.b0_2 statusState = this.statusState;
                J.b0_2 progressState = this.progressState;
                J.b0_2 doneState = this.doneState;
                J.b0_2 source = (J.b0_2) this.source;
                // Mode 0 passes sendState second, the J.b0_2 source eleventh, and null where mode
                // 1 passes a multipart part.
                AppLog.send(this.scope, this.sendState, endpoint, this.nameState, contentState, navigator, this.callback, statusState, progressState, doneState, source, mapOf, null, "Envoi");

                return i2.m_2.a;

            default:
                // If getFile() returns null, nothing is sent and no state changes; the action
                // still returns normally.
                File file = ((FileSource) this.source).getFile();
                if (file != null) {
                    // The request carries "voice" set to "1", and the file travels as part "file"
                    // named note-vocale.m4a with type audio/mp4.
                    Map mapOf2 = j2.w_2.e0(new i2.f_2("voice", "1"));
                    app.actions.MultipartPart filePart = new app.actions.MultipartPart("file", "note-vocale.m4a", "audio/mp4", new FileBodyProvider(file, 3));

                    String endpoint2 = this.endpoint;
                    J.b0_2 nameState = this.nameState;
                    T.u_2 navigator2 = this.navigator;
                    J.b0_2 sendState = this.sendState;
                    J.b0_2 textState2 = this.textState;
                    J.b0_2 contentState2 = this.contentState;
                    J.b0_2 statusState2 = this.statusState;
                    J.b0_2 progressState2 = this.progressState;
                    J.b0_2 doneState2 = this.doneState;

                    // The states sit in different slots from mode 0: textState second, sendState
                    // fourth, nameState fifth and doneState eleventh. source itself is not passed,
                    // because the file already travels in filePart.
                    AppLog.send(this.scope, textState2, endpoint2, sendState, nameState, navigator2, this.callback, contentState2, statusState2, progressState2, doneState2, mapOf2, filePart, "Envoi de la note vocale");
                }

                return i2.m_2.a;
        }
    }
}
