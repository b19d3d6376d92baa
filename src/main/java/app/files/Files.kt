package app.files

import android.content.Context
import app.screens.ScreenHelpers

/** Downloads [url] into Downloads as [fileName]. */
fun downloadFile(ctx: Context, url: String, fileName: String) = ScreenHelpers.downloadRemote(ctx, url, fileName)
