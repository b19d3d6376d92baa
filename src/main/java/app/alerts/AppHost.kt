package app.alerts

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.screens.ScreenHelpers
import app.tutoring.AppRouter
import app.tutoring.ContentTab
import app.tutoring.StateSetter
import app.tutoring.TabResolver
import app.ui.TopBar
import app.ui.screens.ComposeHelpers
import app.ui.screens.CourseOverlays
import androidx.compose.runtime.currentComposer

/**
 * The app once started: the screen of the route on top of the back stack (sliding in from the side
 * it came from), the tab bar, Back to the previous route, the side menu over it all, and the page
 * view of each route.
 */
@Composable
internal fun AppHost() {
    val route = AppRouter.current()
    PageViewTracker(route)
    ScreenHelpers.sessionEffect()
    BackHandler(AppRouter.size > 1) { AppRouter.back() }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            app.ui.screens.showBanner(0, currentComposer)
            @Suppress("UNCHECKED_CAST")
            AnimatedContent(
                route,
                Modifier.weight(1f),
                transitionSpec = { StateSetter(AppRouter.forward as MutableState<Any?>, 22).invoke(this) as ContentTransform },
                label = "route",
                content = { target -> LambdaCache.routeContent.invoke(this, target, currentComposer, 0) },
            )
            Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant), Arrangement.SpaceEvenly) {
                val selected = route.resolveTab()
                for (tab in ContentTab.entries) Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ComposeHelpers.showTabContent(tab, tab == selected, tabPadding, currentComposer, 0)
                }
            }
        }
        ScreenHelpers.appShell()
        CourseOverlays()
        app.accessibility.screenReaderSupport()
    }
}

private val tabPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp)

/** The screen of a route that has no body of its own among the route bodies. */
internal object RouteScreens {
    fun body(route: TabResolver): @Composable () -> Unit = when (route) {
        app.tutoring.MemoireRoute -> { { app.actions2.MemoireScreen() } }
        // My tutorings: the site's dashboard, in the web view.
        app.tutoring.HelpRoute -> { { app.ui.screens.WebScreen("/dashboard", "Mes tutorats") } }
        is app.tutoring.RouteWithArgs -> { { app.screens.tutorDirectoryScreen(route) } }
        is app.tutoring.ReservationCancel -> { { app.screens.tutorPageScreen(route.id) } }
        is app.tutoring.SearchRoute -> { { app.screens.opportunitiesScreen() } }
        is app.tutoring.Offer -> { { app.screens.offerScreen(route.slug) } }
        app.tutoring.TutorRoute -> { { app.screens.myTutorsScreen() } }
        is app.tutoring.TutorAssignment -> { { app.screens.tutorSpaceScreen(route.tutorId) } }
        is app.tutoring.ConversationRoute -> { { app.screens.conversationByLink(route.id) } }
        is app.tutoring.ModuleRoute -> { { app.ui.screens.LazyListContent.OuvrageScreen(route.slug, currentComposer, 0) } }
        is app.tutoring.PdfRoute -> { { app.screens.pdfScreen(route.url, route.title) } }
        app.tutoring.TutorSpaceRoute -> { { app.ui.screens.TutorSpaceScreen() } }
        // A lesson is a chapter of the course whose slug the route carries second.
        is app.tutoring.LessonRoute -> { { app.ui.screens.LearnScreen(route.title, route.lessonId) } }
        else -> { { Column(Modifier.fillMaxSize()) { TopBar(route.toString()) } } }
    }
}
