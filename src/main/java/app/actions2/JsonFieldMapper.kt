/*
 * Function object that maps a String key to a value from json according to kind. Kind 0 gives the
 * key paired with its string, kinds 1 and 2 give the key paired with the nested object's "label",
 * and any other kind gives the bare optional string or "".
 */
package app.actions2

import org.json.JSONObject
import app.ui.screens.ComposeHelpers

internal class JsonFieldMapper(private val kind: Int, private val json: JSONObject) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A key that is not a String throws ClassCastException, and the get calls throw
        // JSONException when a field is missing.
        val key = value as String
        return when (kind) {
            0 -> key to json.getString(key)
            1 -> key to json.getJSONObject(key).getString("label")
            2 -> key to json.getJSONObject(key).getString("label")
            else -> ComposeHelpers.jsonString(key, json) ?: ""
        }
    }
}
