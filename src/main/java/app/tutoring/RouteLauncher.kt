package app.tutoring

/** Opens a page of the site in the in-app web view. */
object RouteLauncher {
    @JvmStatic fun openWeb(path: String, title: String) = AppRouter.navigate(ArgumentedScreen(path, title))
}
