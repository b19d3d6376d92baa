/*
 * The app's routes: every screen the back stack can hold. Objects are screens without arguments;
 * classes carry what their screen needs. Route is the name the newer files give the common
 * supertype, and the other aliases are the names ScreenHelpers gives the same routes.
 */
package app.tutoring

typealias Route = TabResolver
typealias WebRoute = ArgumentedScreen
typealias BookRoute = OuvrageRoute
typealias OpportunityRoute = Offer
typealias OpportunitiesRoute = SearchRoute
typealias TutorsRoute = RouteWithArgs
typealias MyTutorsRoute = TutorRoute
typealias MyTutorRoute = TutorAssignment
typealias DashboardRoute = HelpRoute

/** The app home (tutorats). */
data object TalkMode : TabResolver()

/** My tutorings and lessons (Mine tab; the reminders' /dashboard). */
data object HelpRoute : TabResolver()
data object CoursesRoute : TabResolver()
/** My tutors (Talk tab). */
data object TutorRoute : TabResolver()
data object SettingsRoute : TabResolver()
data object ArchiveRoute : TabResolver()
data object ScreenSettings : TabResolver()
data object MyAccountRoute : TabResolver()
data object NotificationsRoute : TabResolver()
data object BookingRoute : TabResolver()
data object ProgressRoute : TabResolver()
data object EmptyRoute : TabResolver()
data object LoginRoute : TabResolver()
data object AboutRoute : TabResolver()
data object MainRoute : TabResolver()
data object StartRoute : TabResolver()
data object StudentsRoute : TabResolver()
data object SupervisorRoute : TabResolver()
data object TutorSpaceRoute : TabResolver()
data object ConversationsRoute : TabResolver()
data object CertificatesRoute : TabResolver()
data object MemoireRoute : TabResolver()
data object MyBooksRoute : TabResolver()

/** The tutor directory: mode 3 lists every tutor, mode 2 those of the category [slug]. */
data class RouteWithArgs(val mode: Int, val slug: String?, val extra: Any?) : TabResolver()

/** A tutor's public page. */
data class ReservationCancel(@JvmField val id: Int) : TabResolver()

/** The space shared with one of my tutors. */
data class TutorAssignment(@JvmField val tutorId: Int) : TabResolver()

/** My profile. */
data class ProfileRoute(@JvmField val profileId: Int) : TabResolver() {
    constructor() : this(0)
}

/** The books of a section (all of them when null). */
data class HomeRoute(@JvmField val section: String?) : TabResolver() {
    constructor() : this(null)
}

/** Book routes. */
open class SessionRoute : TabResolver()
data class OuvrageRoute(@JvmField val slug: String) : SessionRoute()

/** Opportunity routes: the list is searchable. */
open class ReviewRoute : TabResolver()
class SearchRoute : ReviewRoute() {
    override fun equals(other: Any?) = other is SearchRoute
    override fun hashCode() = 7
    override fun toString() = "SearchRoute"
}

data class LessonRoute(val lessonId: Int, val title: String) : TabResolver()
data class ModuleRoute(val slug: String) : TabResolver()
data class ScreenDetail(val key: String) : TabResolver()
data class ConversationRoute(val id: String) : TabResolver()
data class PdfRoute(val url: String, val title: String) : TabResolver()
data class TitleArgs(@JvmField val title: String, @JvmField val subtitle: String?) : TabResolver()

/** A site page shown in the in-app web view. */
open class RouteArgs(@JvmField val route: String, @JvmField val argument: String) : TabResolver() {
    override fun equals(other: Any?) = other is RouteArgs && other.route == route && other.argument == argument
    override fun hashCode() = route.hashCode() * 31 + argument.hashCode()
    override fun toString() = "Web($route, $argument)"
}
class ArgumentedScreen(path: String, title: String) : RouteArgs(path, title)

enum class ContentTab { Home, Tutors, Books, Offers, Mine, Talk, More }

/** A gated action: [value] for [route], kept while the user signs in. */
data class PendingNavigation(val value: Int, val route: TabResolver, val attempt: Int)
