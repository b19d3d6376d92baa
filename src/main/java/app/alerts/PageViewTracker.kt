/*
 * Reports a page view each time the shown destination changes. Each known destination type maps to
 * a category, an optional numeric id, a slug or label, and a web-style path, and all of these go
 * to LazyListContent.logPageView.
 */
package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.tutoring.CourseRoute
import app.tutoring.HomeRoute
import app.tutoring.LoginRoute
import app.tutoring.Offer
import app.tutoring.OuvrageRoute
import app.tutoring.ReservationCancel
import app.tutoring.RouteWithArgs
import app.tutoring.TabResolver
import app.tutoring.TalkMode
import app.ui.screens.LazyListContent

/**
 * Mesure d'audience (côté application native) : enregistre, par catégorie, chaque
 * changement vers une page suivie.
 */
@Composable
internal fun PageViewTracker(destination: TabResolver) {
    // The effect key follows destination alone, so the block reruns only when destination changes
    // to an unequal value. Recomposing with the same destination logs nothing.
    LaunchedEffect(destination to destination) {
        // Branches are tried top to bottom and the first match wins, so nothing is logged for a
        // destination that matches none. TalkMode and LoginRoute are matched by equality, the
        // others by type.
        when {
            destination is OuvrageRoute -> LazyListContent.logPageView("book", null, destination.slug, "/ouvrage/${destination.slug}")
            destination is CourseRoute -> LazyListContent.logPageView("course", null, destination.slug, "/tutorat/${destination.slug}")
            destination is ReservationCancel -> LazyListContent.logPageView("tutor", destination.id, null, "/tuteur/${destination.id}")
            destination is Offer -> LazyListContent.logPageView("offer", null, destination.slug, "/opportunite/${destination.slug}")
            destination == TalkMode -> LazyListContent.logPageView("page", null, "Accueil (application)", "/")
            destination is RouteWithArgs -> LazyListContent.logPageView("page", null, "Tuteurs (application)", "/tuteurs")
            destination is HomeRoute -> LazyListContent.logPageView("page", null, "Ouvrages (application)", "/ouvrages")
            destination == LoginRoute -> LazyListContent.logPageView("vrm", null, "Voskil Mémoire (application)", "/memoire")
        }
    }
}
