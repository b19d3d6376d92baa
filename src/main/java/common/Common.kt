/* The helpers the tutorat panels (TutoratScreenContent) call with the Composer they hold. */
package common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.EmptyState
import app.ui.screens.composeWith
import compose.Compiled
import model.Book
import org.json.JSONArray
import org.json.JSONObject

object Helpers {
    /** An icon of [size] dp tinted with the packed colour [tint]. */
    @JvmStatic fun icon(icon: ImageVector, size: Int, tint: Long, unused3: Any?, unused4: Any?, composer: Composer, changed: Int, default: Int) =
        Compiled.Icon(icon, null, Modifier.size(size.dp), tint, composer, 0, 0)
}

object Widgets {
    /** The book of a list entry, or null when it has no slug to open. */
    @JvmStatic fun parseBook(o: JSONObject): Book? =
        app.ui.jsonString("slug", o)?.let { Book(it, app.ui.jsonString("title", o) ?: "", o) }

    /** app.ui's empty state: a title, a text, and an action when [actionLabel] is given. */
    @JvmStatic fun emptyState(title: String, text: String, actionLabel: String?, onAction: (() -> Any?)?, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, 0) { EmptyState(title, text, actionLabel, onAction?.let { { it() } }) }
}
