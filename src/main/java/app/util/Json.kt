/* JSON arrays as app.util reads them: the array under a key or null, and an array's entries as text. */
package app.util

import org.json.JSONArray
import org.json.JSONObject

fun arrayOrNull(key: String, o: JSONObject): JSONArray? = o.optJSONArray(key)

/** The entries of [a] as text: a string as it is, an object by its title; none for a null array. */
fun stringList(a: JSONArray?): List<String> = (0 until (a?.length() ?: 0)).map { i ->
    a!!.optJSONObject(i)?.let { app.ui.jsonString("title", it) } ?: a.optString(i)
}

