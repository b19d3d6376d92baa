package app.tutoring

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The update panel's download button: mode 1 starts the download, mode 0 retries or resumes it. */
internal class DownloadAction(private val scope: CoroutineScope, private val context: Context, private val mode: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { if (mode == 1) enableInstallSource(context) else openInstallSettings(context) }
    }
}

/** The update panel's icons are the app's stroked SVG icons. */
typealias MaterialIcons = AppIcons

fun AppIcons.icon(name: String, pathData: String, strokeWidth: Float) = path(name, pathData, strokeWidth)
