package app.alerts

import app.tutoring.CertificatesRoute
import app.tutoring.ChatRoute
import app.tutoring.ConversationsRoute
import app.tutoring.CourseRoute
import app.tutoring.EmptyRoute
import app.tutoring.LoginRoute
import app.tutoring.HomeRoute
import app.tutoring.LearnRoute
import app.tutoring.MyAccountRoute
import app.tutoring.MyBooksRoute
import app.tutoring.NotificationsRoute
import app.tutoring.OuvrageRoute
import app.tutoring.ProfileRoute
import app.tutoring.RouteArgs
import app.tutoring.ScreenSettings
import app.tutoring.StartRoute
import app.tutoring.TabResolver
import app.tutoring.TalkMode
import app.tutoring.TitleArgs

/**
 * The route host's content (AnimatedContent's, through LambdaCache.routeContent): the screen body
 * of each route, a shared body from LambdaCache or a screen's restart body (ParamLambda) for a
 * route without arguments, an ActionLambda bound to the route for the others.
 */
object AnimatedContentRenderer : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, route: Any?, composer: Any?, changed: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body(route as TabResolver) as (Any?, Any?) -> Any?).invoke(composer, 0)
        return Unit
    }

    /** The body that draws [route]'s screen. */
    fun body(route: TabResolver): Any = when (route) {
        TalkMode -> LambdaCache.homeScreen
        ConversationsRoute -> LambdaCache.conversationsScreen
        NotificationsRoute -> LambdaCache.notificationsScreen
        CertificatesRoute -> LambdaCache.certificatesScreen
        MyAccountRoute, ScreenSettings, StartRoute -> LambdaCache.accountScreen
        MyBooksRoute -> LambdaCache.libraryScreen
        LoginRoute -> ParamLambda(0, 14)
        EmptyRoute -> ParamLambda(0, 25)
        app.ui.DetailRoute -> LambdaCache.searchScreen
        is ProfileRoute -> ActionLambda(route, 0)
        is CourseRoute -> ActionLambda(route, 1)
        is LearnRoute -> ActionLambda(route, 2)
        is RouteArgs -> ActionLambda(route, 3)
        is ChatRoute -> ActionLambda(route, 4)
        is TitleArgs -> ActionLambda(route, 5)
        is HomeRoute -> ActionLambda(route, 6)
        is OuvrageRoute -> ActionLambda(route, 7)
        else -> RouteScreens.body(route)
    }
}
