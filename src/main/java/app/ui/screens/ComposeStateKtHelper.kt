package app.ui.screens

import android.content.Context
import app.ui.jsonString
import org.json.JSONObject

/** The ComposeStateKt helpers under the object name Kotlin callers give them. */
object ComposeStateKtHelper {
    fun shareText(ctx: Context, text: String) = share(ctx, text)

    /** [template] with each {key} replaced by the user's answer to it, else by the data's value; unknown keys stay. */
    fun fillTemplate(data: JSONObject, template: String, answers: JSONObject): String? =
        Regex("\\{(\\w+)\\}").replace(template) { m ->
            val key = m.groupValues[1]
            jsonString(key, answers) ?: jsonString(key, data) ?: m.value
        }
}
