/* JSON arrays as the home's blocks read them: the array under a key (empty when missing), and its strings. */
package app.json

import org.json.JSONArray
import org.json.JSONObject

fun getJsonArray(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)

/** The strings of [array] (other entries skipped). */
fun toStringList(array: JSONArray): List<String> = (0 until array.length()).mapNotNull { array.opt(it) as? String }
