/*
 * The tutoring screens' small pieces: the component kit (chips, titles, cards, list headers), the
 * avatar and name row of a tutor, the shortcut buttons of "Mes tuteurs", the empty tutor list,
 * and the actions behind a frequent search and the "Mes tuteurs" shortcuts and list.
 */
package app.tutoring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions2.BookingAction
import app.actions2.CourseCardContent
import app.actions2.SectionCardAction
import app.ui.DetailRoute
import app.ui.RemoteImage
import app.ui.screens.composeWith
import org.json.JSONObject
import ui.colorOf

object TutoringComponents {
    @Composable fun chip(text: String, onClick: () -> Unit) = AssistChip(onClick, { Text(text) })

    /** A section's small label, in [style] when given. */
    @Composable fun title(text: String, style: TextStyle? = null) =
        Text(text.uppercase(), style = style ?: TextStyle(AppTheme.colors().accent, 12.sp, FontWeight.SemiBold))

    /** A section's headline, [sizeSp] large. */
    @Composable fun subtitle(text: String, modifier: Modifier, sizeSp: Int) =
        Text(text, modifier, color = AppTheme.colors().text, fontSize = sizeSp.sp, lineHeight = (sizeSp * 1.2f).sp, fontWeight = FontWeight.Bold)

    @Composable fun card(modifier: Modifier, onClick: () -> Unit, corner: Dp = 16.dp, content: @Composable () -> Unit) =
        Card(onClick, modifier.fillMaxWidth(), shape = RoundedCornerShape(corner)) { content() }

    /** The small label over a list header, in the packed [color] (0: the theme's accent). */
    fun sectionTitle(text: String, color: Long, composer: Composer, changed: Int, default: Int) = composeWith(composer, 0) {
        Text(text.uppercase(), color = colorOf(color, AppTheme.colors().accent), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    fun sectionTitle(text: String, color: Color, composer: Composer, changed: Int, default: Int) =
        sectionTitle(text, color.value.toLong(), composer, changed, default)

    fun headline(text: String, modifier: Modifier, sizeSp: Int, color: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, 0) {
            Text(text, modifier, color = colorOf(color, AppTheme.colors().text), fontSize = sizeSp.sp, lineHeight = (sizeSp * 1.2f).sp,
                fontWeight = FontWeight.Bold)
        }

    fun filterChip(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer, 0) { FilterChip(selected, onClick, { Text(label) }) }
}

/** A frequent search: the search screen (kind 6) opens on [term]. */
class SearchTermAction(private val kind: Int, private val term: String) : () -> Unit {
    override fun invoke() {
        pending = term
        AppRouter.push(DetailRoute)
    }

    companion object {
        /** The term the search screen starts with; taken once. */
        private var pending = ""

        fun take(): String = pending.also { pending = "" }
    }
}

/** A person's picture, or their initials when there is none. */
@Composable
fun Avatar(url: String?, name: String, size: Dp) {
    if (url != null) RemoteImage(url, Modifier.size(size).clip(CircleShape)) else InitialsAvatar(null, name, size.value.toInt())
}

/** A name, with a check mark when [verified]. */
@Composable
fun NameRow(name: String, verified: Boolean, color: Color, size: Dp) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name, color = color, fontSize = size.value.sp, fontWeight = FontWeight.SemiBold)
        if (verified) Text(" ✓", color = AppTheme.colors().accent, fontSize = size.value.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun SectionTitle(text: String, size: Int) =
    Text(text, color = AppTheme.colors().text, fontSize = size.sp, fontWeight = FontWeight.Bold)

@Composable
fun ShortcutButton(label: String, onClick: () -> Unit) = OutlinedButton(onClick) { Text(label) }

/** An empty tutor list: [text], then the categories as chips (RouteAction [kind]: the directory of one). */
@OptIn(ExperimentalLayoutApi::class)
class EmptyListContent(private val categories: ArrayList<Any?>, private val kind: Int, private val text: String) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer, 0) {
        Column(Modifier.padding(vertical = 24.dp)) {
            Text(text, color = AppTheme.colors().muted)
            FlowRow(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (cat in categories.filterIsInstance<JSONObject>()) {
                    TutoringComponents.chip(app.ui.jsonString("label", cat) ?: "", SectionCardAction(kind, cat))
                }
            }
        }
    }
}

/** The "Mes tuteurs" shortcuts: 7 my exchanges with the tutors, 8 (and any other) the tutor directory. */
class ScreenAction(private val index: Int) : () -> Unit {
    override fun invoke() = AppRouter.push(if (index == 7) ConversationsRoute else RouteWithArgs(3, null, null))
}

/** The "Mes tuteurs" list: one card a subscription; a tap opens the space with that tutor (BookingAction kind 1). */
class NavigateAction(private val items: List<JSONObject>, private val palette: TutoringState, private val mode: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            TutoringComponents.card(Modifier.padding(bottom = 10.dp), BookingAction(mode, item)) { CourseCardContent(item, palette, 6)() }
        }
    }
}
