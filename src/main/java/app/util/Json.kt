/* The JSON getters as app.util names them: app.ui's readers. */
package app.util

import org.json.JSONArray
import org.json.JSONObject

fun stringOrNull(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)

fun arrayOrNull(key: String, o: JSONObject): JSONArray? = o.optJSONArray(key)

/** The strings of [array], none for a missing array. */
fun stringList(array: JSONArray?): List<String> = if (array == null) emptyList() else app.json.toStringList(array)

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)
