/* Small pieces the screens share: stroked icons from SVG path data, the initials avatar, the main button, a screen's title and a certificate row. */
package app.tutoring

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.jsonString
import app.ui.screens.openUrl
import app.actions2.TutoratScreenContent
import org.json.JSONObject

object AppIcons {
    private val built = HashMap<String, ImageVector>()

    /** A 24×24 icon that strokes [pathData] (SVG path syntax) with round caps and joins; built once per name and path. */
    fun path(name: String, pathData: String, strokeWidth: Float): ImageVector = built.getOrPut("$name $strokeWidth $pathData") {
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(addPathNodes(pathData), fill = null, stroke = SolidColor(Color.Black), strokeLineWidth = strokeWidth,
                strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
            .build()
    }
}

private val avatarColors = listOf(0xFF1E5AA8, 0xFF0F766E, 0xFFB45309, 0xFF7C3AED, 0xFFBE123C, 0xFF15803D).map { Color(it) }

/** A round avatar with the first letters of [name], its colour fixed by [key] (or the name). */
@Composable
fun InitialsAvatar(key: String?, name: String, sizeDp: Int) {
    val initials = name.split(' ', '-').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase()
    val color = avatarColors[Math.floorMod((key ?: name).hashCode(), avatarColors.size)]
    Box(Modifier.size(sizeDp.dp).background(color, CircleShape), contentAlignment = Alignment.Center) {
        Text(initials, color = Color.White, fontWeight = FontWeight.Bold, fontSize = (sizeDp * 0.38f).sp)
    }
}

/** The screen's main action; a spinner takes the label's place while [loading]. */
@Composable
fun PrimaryButton(
    label: String,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    loading: Boolean = false,
    small: Boolean = false,
    onClick: () -> Unit,
) {
    Button(onClick, modifier, enabled = !disabled && !loading, shape = RoundedCornerShape(16.dp),
        contentPadding = if (small) ButtonDefaults.TextButtonContentPadding else ButtonDefaults.ContentPadding) {
        if (loading) CircularProgressIndicator(Modifier.size(18.dp), Color.White, 2.dp)
        else Text(label, fontWeight = FontWeight.SemiBold)
    }
}

/** The large title at the top of a screen that has no top bar. */
@Composable
fun ScreenTitle(text: String) {
    Text(text, Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
        color = AppTheme.colors().text, fontSize = 26.sp, fontWeight = FontWeight.Bold)
}

/** One certificate: its tutorat, reference and date, the PDF to download and the page that verifies it. */
@Composable
fun certificateRow(certificate: JSONObject, context: Context) {
    val reference = jsonString("reference", certificate)
    Column(Modifier.padding(14.dp)) {
        Text(jsonString("title", certificate) ?: "", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        Text(listOfNotNull(reference?.let { "Référence : $it" }, jsonString("date", certificate)).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Row {
            jsonString("pdf_url", certificate)?.let { url ->
                TextButton({ ShareCalendarAction(1, context, url, certificate).invoke() }) { TutoratScreenContent.DOWNLOAD_PDF_BUTTON.invoke(this, currentComposer, 0) }
            }
            jsonString("verify_url", certificate)?.let { url -> TextButton({ openUrl(context, url) }) { TutoratScreenContent.VERIFICATION_PAGE_BUTTON.invoke(this, currentComposer, 0) } }
        }
    }
}
