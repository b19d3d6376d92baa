/*
 * Send action with two shapes, chosen by which constructor is used. Mode 0 sends the text held in
 * textState, and mode 1 sends an audio file taken from a FileSource. Both end in AppLog.send with
 * a map of extra fields, an optional multipart part and a label string. The states are shared with
 * the caller, so clearing textState, or any update AppLog.send makes, is seen by the code that
 * owns them. source holds a MutableState in mode 0 and a FileSource in mode 1, and invoke casts it to
 * match.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public final class SendMessageAction2 implements Function0<Object> {
    public final int mode;
    public final MutableState textState;
    public final CoroutineScope scope;
    public final String endpoint;
    public final MutableState sendState;
    public final MutableState nameState;
    public final SnapshotStateList messages;
    public final MutableIntState sentCount;
    public final MutableState contentState;
    public final MutableState statusState;
    public final MutableState progressState;
    public final MutableState doneState;
    public final Object source;

    /**
     * Text-message constructor. Setting mode 0 here is what keeps the MutableState cast of source in
     * invoke valid.
     */
    public SendMessageAction2(MutableState textState, CoroutineScope scope, MutableState sendState, String endpoint, MutableState nameState, MutableState contentState, SnapshotStateList messages, MutableIntState sentCount, MutableState statusState, MutableState progressState, MutableState doneState, MutableState source) {
        this.mode = 0;
        this.textState = textState;
        this.scope = scope;
        this.sendState = sendState;
        this.endpoint = endpoint;
        this.nameState = nameState;
        this.contentState = contentState;
        this.messages = messages;
        this.sentCount = sentCount;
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
    public SendMessageAction2(FileSource source, CoroutineScope scope, MutableState textState, String endpoint, MutableState sendState, MutableState nameState, SnapshotStateList messages, MutableIntState sentCount, MutableState contentState, MutableState statusState, MutableState progressState, MutableState doneState) {
        this.mode = 1;
        this.source = source;
        this.scope = scope;
        this.textState = textState;
        this.endpoint = endpoint;
        this.sendState = sendState;
        this.nameState = nameState;
        this.messages = messages;
        this.sentCount = sentCount;
        this.contentState = contentState;
        this.statusState = statusState;
        this.progressState = progressState;
        this.doneState = doneState;
    }

    @Override
    public Object invoke() {
        String text;

        switch (this.mode) {
            case 0:
                // The current text is trimmed and turned to a String before use. textState is
                // emptied right after it is read, so the input clears before AppLog.send is
                // called. Nothing here skips an empty result.
                text = StringsKt.trim((String) textState.getValue()).toString();
                textState.setValue("");
                // The extra-fields map comes from a single pair: the key "content" with the
                // processed text.
                Map fields = MapsKt.mapOf(new Pair("content", text));

                // Mode 0 passes sendState second, the MutableState source eleventh, and null where mode
                // 1 passes a multipart part.
                AppLog.send(this.scope, this.sendState, endpoint, this.nameState, contentState, messages, this.sentCount, statusState, progressState, doneState, (MutableState) this.source, fields, null, "Envoi");

                return Unit.INSTANCE;

            default:
                // If getFile() returns null, nothing is sent and no state changes; the action
                // still returns normally.
                File file = ((FileSource) this.source).getFile();
                if (file != null) {
                    // The request carries "voice" set to "1", and the file travels as part "file"
                    // named note-vocale.m4a with type audio/mp4.
                    Map voiceFields = MapsKt.mapOf(new Pair("voice", "1"));
                    app.actions.MultipartPart filePart = new app.actions.MultipartPart("file", "note-vocale.m4a", "audio/mp4", new FileStreamSupplier(file, 3));

                    // The states sit in different slots from mode 0: textState second, sendState
                    // fourth, nameState fifth and doneState eleventh. source itself is not passed,
                    // because the file already travels in filePart.
                    AppLog.send(this.scope, textState, endpoint, sendState, nameState, messages, this.sentCount, contentState, statusState, progressState, doneState, voiceFields, filePart, "Envoi de la note vocale");
                }

                return Unit.INSTANCE;
        }
    }
}
