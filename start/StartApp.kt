import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.voskil.app.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.rules.RuleChain
import stubs.server.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.GraphicsMode

/**
 * The start: starts the API stand-in and points the app at it (signed in as -Duser=LOGIN:PASSWORD when
 * given), runs MainActivity under Robolectric, applies the steps given in -Dsteps (separated by ";"),
 * prints the screen's text after each and saves target/screen.png. Steps:
 * tap:TEXT (a text or content description, brought into view first; a list's item not composed yet is scrolled to),
 * scroll:TEXT (scroll the screen's vertical list or column until that text shows), type:LABEL=VALUE, back, link:/path,
 * jobs (run the scheduled jobs), alarms (fire the alarms that are due, or the next one if none is) and notifications
 * (list those posted). A medium played (a voice note) lasts a second: Robolectric's player decodes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val user = System.getProperty("user", "").split(":")
    private val standIn = StandIn(user[0].ifEmpty { null }, user.getOrNull(1))
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(standIn).around(rule)

    @Test fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }    // any medium plays, for a second
        show("start")
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            when (verb) {
                "tap" -> { val any = hasText(arg) or hasContentDescription(arg)
                    if (rule.onAllNodes(any).fetchSemanticsNodes().isEmpty()) scrollTo(any)
                    (rule.onAllNodes(hasText(arg) and hasClickAction()).fetchSemanticsNodes().ifEmpty { null }
                    ?.let { rule.onAllNodes(hasText(arg) and hasClickAction()) } ?: rule.onAllNodes(any)).onFirst()
                    .apply { if (hasAnyAncestor(hasScrollAction()).matches(fetchSemanticsNode())) performScrollTo() }.performClick() }
                "scroll" -> check(scrollTo(hasText(arg))) { "no list shows $arg" }
                "type" -> rule.onAllNodes(hasSetTextAction() and hasText(arg.substringBefore('='), substring = true))
                    .onFirst().performTextInput(arg.substringAfter('='))
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "link" -> rule.runOnUiThread {
                    rule.activity.onNewIntent(Intent(rule.activity, MainActivity::class.java).putExtra("link", arg))
                }
                "jobs" -> runJobs()
                "alarms" -> fireAlarms()
                "notifications" -> listNotifications()
                else -> error("unknown step: $step")
            }
            show(step)
        }
        val png = File("target/screen.png")
        val root = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { root.draw(Canvas(bitmap)) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /** Scrolls the first vertical list or column that holds a node matching [m] until it shows (a lazy list composes its items as it goes). */
    private fun scrollTo(m: SemanticsMatcher) = rule.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .let { lists -> (0 until lists.fetchSemanticsNodes().size).any { runCatching { lists[it].performScrollToNode(m) }.isSuccess } }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Runs each scheduled job once, as the system would, and waits for it to finish. */
    private fun runJobs() {
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        for (info in jobs) {
            val service = Robolectric.setupService(Class.forName(info.service.className) as Class<out JobService>)
            val params = ReflectionHelpers.callConstructor(JobParameters::class.java, *jobParameterArgs(info.id))
            println("job ${info.id}: ${service.javaClass.simpleName}")
            rule.runOnUiThread { service.onStartJob(params) }
            repeat(50) { if (!shadowOf(service).isJobFinished) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        }
    }

    /** JobParameters has no public constructor: each argument of the hidden one gets its type's default, the id its value. */
    private fun jobParameterArgs(id: Int): Array<ReflectionHelpers.ClassParameter<*>> {
        val ctor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        var idSet = false
        return ctor.parameterTypes.map { type ->
            @Suppress("UNCHECKED_CAST")
            when {
                type == Int::class.javaPrimitiveType && !idSet -> { idSet = true; ReflectionHelpers.ClassParameter(type as Class<Any>, id) }
                type == Int::class.javaPrimitiveType -> ReflectionHelpers.ClassParameter(type as Class<Any>, 0)
                type == Boolean::class.javaPrimitiveType -> ReflectionHelpers.ClassParameter(type as Class<Any>, false)
                type == Long::class.javaPrimitiveType -> ReflectionHelpers.ClassParameter(type as Class<Any>, 0L)
                else -> ReflectionHelpers.ClassParameter(type as Class<Any>, null)
            }
        }.toTypedArray()
    }

    /** Fires the alarms that are due; when none is, moves the clock to the next one and fires that. */
    private fun fireAlarms() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        val due = alarms.scheduledAlarms.filter { it.triggerAtTime <= System.currentTimeMillis() }
            .ifEmpty { listOfNotNull(alarms.scheduledAlarms.minByOrNull { it.triggerAtTime }) }
        for (alarm in due) {
            println("alarm at ${java.util.Date(alarm.triggerAtTime)}")
            alarms.scheduledAlarms.remove(alarm)
            alarm.operation?.send()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listNotifications() {
        for (n in shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications) {
            println("notification: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }

    /** Prints the screen's text once it has settled (network replies arrive off the main thread). */
    private fun show(step: String) {
        var last = emptyList<String>()
        var same = 0
        for (i in 0 until 40) {
            rule.waitForIdle()
            val now = screenText()
            same = if (now == last && "(…)" !in now) same + 1 else 0
            if (same == 3) break
            last = now
            Thread.sleep(100)
        }
        println("== $step\n" + last.joinToString("\n"))
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it"); ShadowToast.reset() }
        // What the app handed to other apps: the browser, the store, the share sheet, the calendar...
        while (true) shadowOf(app).nextStartedActivity?.let { println("started: " + (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it).let { i ->
            listOfNotNull(i.action, i.dataString, i.getStringExtra(Intent.EXTRA_TEXT), i.getStringExtra("title")).joinToString(" ") }) } ?: break
    }

    private fun screenText(): List<String> {
        val lines = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            if (n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null) lines += "(…)"
            n.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)   // the screen, then any dialog
        return lines
    }
}
