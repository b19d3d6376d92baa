/*
 * Top-level helpers of app.ui.screens; Java reaches them through the ComposeStateKt facade.
 */
package app.ui.screens

import org.json.JSONArray
import org.json.JSONObject

/** The array under [key], empty when missing. */
fun JSONObject.optArray(key: String): JSONArray = optJSONArray(key) ?: JSONArray()

/** The string under [key]; null when missing or JSON null. */
fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else opt(key)?.toString()
