package app.actions2

/** The Mémoire module's JSON-described blocks and the helpers around them. */
object JsonRenderer {
    /** Opens the Mémoire section [name] ("abonnement": the offers, "tout": the tools) for the item [json]. */
    @JvmStatic fun openSection(name: String, json: org.json.JSONObject) {
        ConversationLogger.selection.value = json
        ConversationLogger.open(if (name == "abonnement") "offres" else "outils")
    }
}
