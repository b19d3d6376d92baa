/*
 * Downloads the given URL through ScreenHelpers.downloadRemote and names the file after the
 * attachment, or "piece-jointe" when fileName is null.
 */
package app.actions2

import android.content.Context
import app.actions.MultipartPart
import app.screens.ScreenHelpers

class UrlOpener(
    val context: Context,
    val attachment: MultipartPart
) : (String) -> Unit {
    override fun invoke(url: String) {
        val fileName = attachment.fileName ?: "piece-jointe"
        ScreenHelpers.downloadRemote(context, url, fileName)
    }
}
