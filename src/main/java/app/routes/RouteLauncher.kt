package app.routes

/** The in-app web view's launcher, as app.routes names it. */
object RouteLauncher {
    @JvmStatic fun open(path: String, title: String) = app.tutoring.RouteLauncher.openWeb(path, title)
}
