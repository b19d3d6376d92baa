/* The JSON getters as the home's blocks name them: app.ui's readers (a missing key or a JSON null gives the default). */
package app.json

import org.json.JSONArray
import org.json.JSONObject

fun getString(key: String, o: JSONObject): String? = app.ui.jsonString(key, o)

fun getInt(o: JSONObject, key: String, def: Int): Int = app.ui.jsonInt(o, key, def)

fun getJsonArray(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)

/** The strings of [array] (other entries skipped). */
fun toStringList(array: JSONArray): List<String> = (0 until array.length()).mapNotNull { array.opt(it) as? String }
