package app.actions

import app.tutoring.RouteLauncher

/** A footer link (kind 10): opens the site page [name] under its [label] in the in-app web view. */
class ActionCallback(private val name: String, private val label: String, private val kind: Int) : () -> Unit {
    override fun invoke() = RouteLauncher.openWeb("/$name", label)
}
