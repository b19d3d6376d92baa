package app.actions2

import org.json.JSONObject

/** A page item carrying the JSON of the hero card. */
data class Hero(val json: JSONObject) : PageItem()
