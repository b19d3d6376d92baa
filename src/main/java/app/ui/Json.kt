/*
 * Reading the API's JSON: a missing key or a JSON null gives the default, never an exception.
 * Every getter takes (key, object) but for jsonInt, which takes (object, key, default).
 */
package app.ui

import org.json.JSONArray
import org.json.JSONObject

fun jsonString(key: String, o: JSONObject): String? = if (o.isNull(key)) null else o.opt(key)?.toString()

fun jsonInt(o: JSONObject, key: String, def: Int): Int = if (o.isNull(key)) def else o.optInt(key, def)

fun jsonBool(key: String, o: JSONObject): Boolean = !o.isNull(key) && o.optBoolean(key, false)

fun jsonObject(key: String, o: JSONObject): JSONObject? = o.optJSONObject(key)

fun jsonArray(key: String, o: JSONObject): JSONArray = o.optJSONArray(key) ?: JSONArray()

/** The objects of the array under [key]: none when [o] or the array is missing; entries that are no objects are skipped. */
fun jsonObjects(key: String, o: JSONObject?): List<JSONObject> =
    o?.let { jsonArray(key, it) }?.let { a -> (0 until a.length()).mapNotNull { a.optJSONObject(it) } }.orEmpty()

fun jsonNumber(key: String, o: JSONObject): Double? = if (o.isNull(key)) null else o.optDouble(key).takeUnless { it.isNaN() }

/** A JSON object of the pairs; a null value is kept as JSON null. */
fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject =
    JSONObject().apply { for ((k, v) in pairs) put(k, v ?: JSONObject.NULL) }
