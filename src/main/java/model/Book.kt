package model

import org.json.JSONObject

/** A book of a list: its page's [slug], its [title], and the JSON its row is drawn from. */
data class Book(val slug: String, val title: String, val json: JSONObject)
