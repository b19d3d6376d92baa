package app.web

/** The in-app web view's launcher, as app.web names it. */
object RouteLauncher {
    @JvmStatic fun open(path: String, title: String) = app.tutoring.RouteLauncher.openWeb(path, title)
}
