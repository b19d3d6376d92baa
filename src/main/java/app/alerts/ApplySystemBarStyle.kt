package app.alerts

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.voskil.app.MainActivity
import kotlin.coroutines.Continuation

/**
 * The effect ActivityContent launches when the theme or density changes: light or dark system bars
 * to match the theme. Run as a suspend block, it finishes without suspending.
 */
class ApplySystemBarStyle(
    private val activity: MainActivity,
    private val dark: Boolean,
    private val density: Int,
    private val completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any {
        val style = if (dark) SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
        else SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.BLACK)
        activity.enableEdgeToEdge(style, style)
        return Unit
    }
}
