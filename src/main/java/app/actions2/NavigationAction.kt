/*
 * Function object whose invoke runs the one action chosen by kind. Actions open a web page through
 * RouteLauncher with a path and title, push or reset AppRouter routes, change ConversationLogger
 * state, or forward to NavigationAction2 through Dispatcher. Kinds 8 and 22 both clear Busy and
 * kind 19 does nothing. Any kind not listed, including negatives and values above 28, dispatches
 * NavigationAction2(8).
 */
package app.actions2

import app.tutoring.AppRouter
import app.tutoring.CookieCleaner
import app.tutoring.RouteWithArgs
import app.tutoring.TalkMode
import app.tutoring.TutorRoute
import app.tutoring.PendingRemovalState
import app.tutoring.RouteLauncher
import app.tutoring.SoundSettings
import app.tutoring.HomeRoute
import app.tutoring.StudentsRoute
import app.tutoring.SupervisorRoute

internal class NavigationAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                CookieCleaner.tap()
                ConversationLogger.active.value = true
            }
            1 -> {
                RouteLauncher.openWeb("/memoire#equipe", "Conversations des étudiants")
            }
            2 -> {
                RouteLauncher.openWeb("/admin/memoire", "Console encadreur")
            }
            3 -> {
                RouteLauncher.openWeb("/devenir-encadreur-memoire", "Devenir encadreur")
            }
            4 -> {
                ConversationLogger.openSection("guide")
            }
            5 -> {
                ConversationLogger.dialogVisible.value = false
            }
            6 -> {
                // Each call raises the unread count by exactly one.
                ConversationLogger.unread.intValue += 1
            }
            7 -> {
                PendingRemovalState.show("Complétez votre profil pour continuer : une minute, puis vous revenez où vous étiez.")
            }
            8 -> {
                Busy.set(false)
            }
            9 -> {
                RouteLauncher.openWeb("/mon-portfolio", "Portfolio")
            }
            10 -> {
                AppRouter.resetTo(TalkMode)
            }
            11 -> {
                RouteLauncher.openWeb("/certification", "Certification orale")
            }
            12 -> {
                RouteLauncher.openWeb("/mes-opportunites", "Mes opportunités")
            }
            13 -> {
                RouteLauncher.openWeb("/mes-paiements", "Paiements")
            }
            14 -> {
                AppRouter.navigate(StudentsRoute)
            }
            15 -> {
                AppRouter.navigate(SupervisorRoute)
            }
            16 -> {
                AppRouter.resetTo(TutorRoute)
                // TalkMode is inserted at index 0, ahead of TutorRoute, so the stack holds both
                // entries instead of TutorRoute alone.
                AppRouter.add(0, TalkMode)
            }
            17 -> {
                RouteLauncher.openWeb("/rendez-vous", "Rendez-vous")
            }
            18 -> {
                RouteLauncher.openWeb("/ambassadeur", "Ambassadeur")
            }
            19 -> {
            }
            20 -> {
                AppRouter.navigate(HomeRoute())
            }
            21 -> {
                // Kinds 21, 24, 25, 26 and 28 only forward to NavigationAction2 with their own
                // kind number, through Dispatcher.
                Dispatcher.dispatch(NavigationAction2(11))
            }
            22 -> {
                Busy.set(false)
            }
            23 -> {
                AppRouter.navigate(RouteWithArgs(3, null, null))
            }
            24 -> {
                Dispatcher.dispatch(NavigationAction2(9))
            }
            25 -> {
                Dispatcher.dispatch(NavigationAction2(5))
            }
            26 -> {
                Dispatcher.dispatch(NavigationAction2(7))
            }
            27 -> {
                // The new value is the opposite of the current setting, so sound that is on
                // becomes false. It is stored both in soundEnabled and in the "sound" preference,
                // which apply writes asynchronously.
                val target = !SoundSettings.isSoundOn()
                SoundSettings.soundEnabled.value = target
                SoundSettings.prefs.edit().putBoolean("sound", target).apply()
                // The setting is read again after the change, so confirm runs only when this
                // toggle turned sound on.
                if (SoundSettings.isSoundOn()) CookieCleaner.confirm()
            }
            28 -> {
                Dispatcher.dispatch(NavigationAction2(10))
            }
            else -> {
                Dispatcher.dispatch(NavigationAction2(8))
            }
        }
    }
}
