package app.actions2

/** The Mémoire module's JSON-described blocks and the helpers around them. */
object JsonRenderer {
    /** Opens the Mémoire section [name] ("abonnement": the offers, "tout": the tools) for the item [json]. */
    @JvmStatic fun openSection(name: String, json: org.json.JSONObject) {
        ConversationLogger.selection.value = json
        ConversationLogger.open(if (name == "abonnement") "offres" else "outils")
    }

    // Discover (ComposableLabels): a small tag, warm (amber), free (green) or plain.
    @JvmStatic fun tag(text: String, tone: String?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        app.ui.screens.composeWith(composer, 0) {
            val (bg, fg) = when (tone) {
                "warm" -> app.tutoring.TutoringColors.highlightContainer to app.tutoring.TutoringColors.highlight
                "free" -> app.tutoring.TutoringColors.positiveContainer to app.tutoring.TutoringColors.positive
                else -> app.tutoring.AppTheme.colors().track to app.tutoring.AppTheme.colors().text
            }
            app.ui.Badge(text, bg, fg)
        }
}
