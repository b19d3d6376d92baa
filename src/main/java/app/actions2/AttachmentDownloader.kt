/*
 * Hands an attachment's url and name to ScreenHelpers.downloadRemote whenever the object is invoked.
 */
package app.actions2

import android.content.Context
import app.screens.ScreenHelpers
import app.ui.jsonString
import org.json.JSONObject

// Downloads the file an attachment points to, saved under its name or "fichier" when it has none.
class AttachmentDownloader(
    val context: Context,
    val attachment: JSONObject
) : () -> Unit {
    override operator fun invoke() {
        // The url is required; a missing one makes !! throw.
        ScreenHelpers.downloadRemote(context, jsonString("url", attachment)!!, jsonString("name", attachment) ?: "fichier")
    }
}
