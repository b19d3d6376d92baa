/* The feedback, theme and icon names the feed, the tutoring space and the tutorat panels use. */
package ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.tutoring.MessageEvents
import app.tutoring.TutoringColors
import app.tutoring.isSystemInDarkTheme
import org.json.JSONObject

typealias AppIcons = app.tutoring.AppIcons

/** Tells whoever watches (MessageEvents.sent) that a message went out. */
fun notifyMessageSent() = MessageEvents.notifySent()

/** What a row of a card's items does when tapped. */
fun interface ItemActions {
    fun open(item: JSONObject, context: Context)
}

/** The app's colours as packed values, for the panels that hand them to the Compiled calls. */
object Theme {
    private fun packed(c: Color) = c.value.toLong()
    val subtitleColor = packed(TutoringColors.Light.muted)
    val linkColor = packed(TutoringColors.Light.accent)
    val progressColor = packed(TutoringColors.Light.accent)
    val iconBackground = packed(TutoringColors.Light.accent.copy(alpha = 0.12f))

    class Colors(val bodyText: Long)

    /** The light or dark text colours. */
    fun colors(composer: Composer) = Colors(packed((if (isSystemInDarkTheme(composer)) TutoringColors.Dark else TutoringColors.Light).text))
}
