/* JSON accessors and modifiers the Mémoire and tutoring screens name under util. */
package util

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import data.Item
import org.json.JSONArray
import org.json.JSONObject

object Json {
    @JvmStatic fun array(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)
    @JvmStatic fun string(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)
    @JvmStatic fun integer(o: JSONObject, key: String, def: Int): Int = app.ui.jsonInt(o, key, def)
    @JvmStatic fun obj(key: String, o: JSONObject): JSONObject? = app.ui.jsonObject(key, o)
    @JvmStatic fun flag(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)
}

object Helpers {
    /** A course of the "mine" list, or null without an id. */
    @JvmStatic fun parseItem(o: JSONObject): Item? = Json.string("id", o)?.let { Item(it, Json.string("title", o) ?: "", o) }

    @JvmStatic fun border(m: Modifier, widthDp: Float, color: Long, shape: Shape): Modifier = m.border(widthDp.dp, Color(color.toULong()), shape)
}
