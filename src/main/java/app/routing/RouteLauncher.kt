package app.routing

/** The in-app web view's launcher, as app.routing names it, with its path builder. */
object RouteLauncher {
    @JvmStatic fun openPath(path: String, title: String) = app.tutoring.RouteLauncher.openWeb(path, title)

    @JvmStatic fun withId(prefix: String, id: Int): String = prefix + id
}
