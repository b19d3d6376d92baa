/* The JSON getters as app.util names them: app.ui's readers. */
package app.util

import org.json.JSONArray
import org.json.JSONObject

fun stringOrNull(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)

fun arrayOrNull(key: String, o: JSONObject): JSONArray? = o.optJSONArray(key)

/** The entries of [a] as text: a string as it is, an object by its title; none for a null array. */
fun stringList(a: JSONArray?): List<String> = (0 until (a?.length() ?: 0)).map { i ->
    a!!.optJSONObject(i)?.let { stringOrNull("title", it) } ?: a.optString(i)
}

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)
