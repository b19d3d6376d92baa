/*
 * Runs one of many UI and network actions, chosen by an integer kind, using up to three untyped
 * arguments that each branch casts to the types it expects. The arguments are stored as given and
 * only interpreted inside invoke. The kind and the argument positions must therefore match what
 * the chosen branch casts, and a mismatch throws ClassCastException when the action runs, not when
 * it is built. Some branches do their work inline, such as building a multipart upload, picking
 * the next lesson screen or opening a tool. Others launch a coroutine task on a scope passed in as
 * an argument. Every branch returns Unit except the upload, which returns the server's parsed
 * reply.
 */
package app.actions

import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.FileProvider

import com.voskil.app.VoskilApp

import app.screens.ScreenHelpers
import app.ui.screens.ComposeHelpers
import app.ui.screens.ComposeStateKtHelper

import app.tutoring.AppRouter
import app.tutoring.ContentCache
import app.tutoring.CookieCleaner
import app.tutoring.Destination
import app.tutoring.LessonRoute
import app.tutoring.PendingRemovalState

import app.actions.MultipartPart
import app.actions2.BusyTask
import app.actions2.ColorSchemes
import app.actions2.ConversationLogger
import app.actions2.DelayedAction
import app.actions2.FileSource
import app.actions2.FormValidator
import app.actions2.LocalStore
import app.actions2.NavGraphScreens
import app.actions2.SaveProfileTask
import app.actions2.SyncPlanTask
import app.actions2.TimeSetListener
import app.actions2.ToolEntry
import app.actions2.ToolSheet

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.activity.result.ActivityResultLauncher

/**
 * Implementing () -> Any lets an instance be passed anywhere a no-argument callback is expected;
 * the captured arguments and kind alone decide its behaviour.
 */
class DispatchAction(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : () -> Any {

    /**
     * Reorders a String given in third position into firstArg. When that argument is statically a
     * String, this overload is more specific than the primary constructor and is chosen.
     */
    constructor(secondArg: Any?, thirdArg: Any?, firstArg: String, kind: Int) : this(firstArg, secondArg, thirdArg, kind)

    /**
     * Reorders a String given in second position into firstArg, so call sites can keep their own
     * argument order.
     */
    constructor(secondArg: Any?, firstArg: String, thirdArg: Any?, kind: Int) : this(firstArg, secondArg, thirdArg, kind)

    override fun invoke(): Any {
        // Each listed branch returns from inside itself; any other kind, including negative ones,
        // falls to the final branch, which stores firstArg into the secondArg holder and clears
        // the thirdArg flag.
        when (kind) {
            // Multipart upload: the body is written to a temp file first so its length is known.
            0 -> { val path = firstArg as String; val fields = secondArg as Map<String, String>; val parts = thirdArg as List<UploadPart>; val boundary = "----formboundary" + System.currentTimeMillis(); val file = File.createTempFile("upload", ".part", ApiClient.cacheDir); try { BufferedOutputStream(FileOutputStream(file), 8192).use { out -> for ((name, value) in fields) { ApiClient.writeLine(out, "--$boundary"); ApiClient.writeLine(out, "Content-Disposition: form-data; name=\"$name\""); ApiClient.writeLine(out, ""); ApiClient.writeLine(out, value) }; for (part in parts) { val fileName = part.fileName.replace("\"", "").replace("\r", "").replace("\n", ""); ApiClient.writeLine(out, "--$boundary"); ApiClient.writeLine(out, "Content-Disposition: form-data; name=\"${part.name}\"; filename=\"$fileName\""); ApiClient.writeLine(out, "Content-Type: ${part.contentType}"); ApiClient.writeLine(out, ""); part.openStream().use { it.copyTo(out) }; ApiClient.writeLine(out, "") }; ApiClient.writeLine(out, "--$boundary--") }; val connection = ApiClient.openConnection(120000, "api/$path", "POST"); try { connection.doOutput = true; connection.setFixedLengthStreamingMode(file.length()); connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary"); FileInputStream(file).use { input -> connection.outputStream.use { output -> input.copyTo(output) } }; return ApiClient.readJson(connection) } finally { connection.disconnect() } } finally { file.delete() } }
            // firstArg becomes the callback's first parameter and thirdArg its second.
            1 -> { (secondArg as (String, String) -> Unit).invoke(firstArg as String, thirdArg as String); return Unit }
            // The flag is set true before launching so the busy state shows at once; BusyTask
            // receives the same holder.
            2 -> { val busy = secondArg as MutableState<Boolean>; busy.value = true; (firstArg as CoroutineScope).launch(block = BusyTask(thirdArg as Context, busy, null)); return Unit }
            // The "email" field is emptied before the step holder is moved to 4.
            3 -> { val step = thirdArg as MutableIntState; NavGraphScreens.setField(firstArg as SnapshotStateMap<String, String>, secondArg as Context, step, "email", ""); NavGraphScreens.setStep(4, step); return Unit }
            // There are four outcomes. With no next lesson, state is cleared and the router goes
            // back. At a chapter end that is not waiting for grades, the callback gets
            // Destination.Chapter. At a chapter end that is waiting, only a message appears and
            // nothing navigates. Otherwise the router opens the next lesson with firstArg as the
            // route's second value.
            4 -> { val progress = secondArg as LessonProgress; val nextId = progress.nextLessonId; if (nextId == null) { CookieCleaner.clear(); AppRouter.back() } else if (progress.endOfChapter && !progress.waitingForGrades) { (thirdArg as (Destination) -> Unit).invoke(Destination.Chapter) } else if (progress.endOfChapter) { PendingRemovalState.show("La suite s'ouvrira quand vos TP auront au moins 10/20 (ou au prochain Live).") } else { AppRouter.navigate(LessonRoute(nextId, firstArg as String)) }; return Unit }
            // The title stays empty if the cache has no JSON, no "course" object or no "title".
            // For example, "Algèbre" and firstArg "Leçon 3" share "Algèbre : Leçon 3", while a
            // missing title gives " : Leçon 3".
            5 -> { var title = ""; val data = (thirdArg as ContentCache).json(); if (data != null) { val course = ComposeHelpers.jsonObject("course", data); if (course != null) { val courseTitle = ComposeHelpers.jsonString("title", course); if (courseTitle != null) { title = courseTitle } } }; val text = title + " : " + (firstArg as String); ComposeStateKtHelper.shareText(secondArg as Context, text); return Unit }
            // The millisecond timestamp keeps each photo name distinct inside cacheDir/photos. The
            // FileProvider authority is the package name plus ".files". The URI is stored in the
            // holder before the camera launches, and it stays set even when launching throws and
            // the no-camera message appears.
            6 -> { val launcher = thirdArg as ActivityResultLauncher<Uri>; val context = firstArg as Context; val photo = File(File(context.cacheDir, "photos").apply { mkdirs() }, "photo-" + System.currentTimeMillis() + ".jpg"); val uri = FileProvider.getUriForFile(context, context.packageName + ".files", photo); (secondArg as MutableState<Uri?>).value = uri; runCatching { launcher.launch(uri) }.exceptionOrNull()?.let { PendingRemovalState.show("Aucune application Appareil photo.") }; return Unit }
            // An active source is stopped before the scheme is selected; an inactive one is left
            // alone. The current selection is cleared last.
            7 -> { val source = secondArg as FileSource; if (source.isActive()) { source.stop() }; ColorSchemes.select(firstArg as String, thirdArg as MutableIntState, false); ConversationLogger.selection.value = null; return Unit }
            // Ids prefixed with "r:" name a resource; other ids are looked up in the "tools" list.
            8 -> { var toolId = (firstArg as ToolEntry).id; if (toolId.startsWith("r:")) { toolId = toolId.substring(2); ConversationLogger.openResource(toolId); return Unit }; val data = thirdArg as JSONObject; val tools = ComposeHelpers.jsonArray("tools", data); val tool = (0 until tools.length()).mapNotNull { tools.optJSONObject(it) }.find { ComposeHelpers.jsonString("id", it) == toolId }; val user = secondArg as JSONObject; val answers = ColorSchemes.answersOf(user) ?: JSONObject(); if (tool?.let { ComposeHelpers.jsonString("offer", it) } == "autonome" && !ColorSchemes.hasFullAccess(user)) { CookieCleaner.clearPending(); val taskId = ComposeHelpers.jsonString("task", tool!!); var prompt: String? = null; if (taskId != null) { val tasks = ComposeHelpers.jsonArray("tasks", data); val task = (0 until tasks.length()).mapNotNull { tasks.optJSONObject(it) }.find { ComposeHelpers.jsonString("id", it) == taskId }; if (task != null) { val template = ComposeHelpers.jsonString("template", task); if (template != null) { prompt = ComposeStateKtHelper.fillTemplate(data, template, answers) } } }; ConversationLogger.sheet.value = ToolSheet(1, null, ComposeHelpers.jsonString("title", tool) ?: "", ComposeHelpers.jsonString("desc", tool) ?: "", prompt); return Unit }; if (tool != null) { val taskId = ComposeHelpers.jsonString("task", tool); if (taskId != null) { val tasks = ComposeHelpers.jsonArray("tasks", data); val task = (0 until tasks.length()).mapNotNull { tasks.optJSONObject(it) }.find { ComposeHelpers.jsonString("id", it) == taskId }; if (task != null) { CookieCleaner.clearPending(); ConversationLogger.freeTask.value = JSONObject(task.toString()).put("free", true); return Unit } } }; CookieCleaner.clearPending(); ConversationLogger.openedTool.value = toolId; return Unit }
            // The firstArg callback runs before publishing thirdArg under "prive".
            9 -> { (firstArg as () -> Unit).invoke(); ColorSchemes.publish(secondArg as Context, "prive", thirdArg as JSONObject); return Unit }
            // containsMatchIn succeeds if urlRegex matches anywhere in the text. Only then does
            // the callback receive the URL followed by the value of the second holder.
            10 -> { val url = secondArg as MutableState<String>; if (!ColorSchemes.urlRegex.containsMatchIn(url.value)) { PendingRemovalState.show("Collez une adresse qui commence par https://") } else { (firstArg as (String, String) -> Unit).invoke(url.value, (thirdArg as MutableState<String>).value) }; return Unit }
            // Opens a 24-hour dialog seeded from the two holders; TimeSetListener gets the same
            // holders to write the choice back.
            11 -> { val hour = secondArg as MutableIntState; val minute = thirdArg as MutableIntState; TimePickerDialog((firstArg as Context), TimeSetListener(hour, minute), hour.intValue, minute.intValue, true).show(); return Unit }
            // The firstArg callback runs first, then the sheet's type and the secondArg object go
            // to runSheetAction.
            12 -> { (firstArg as () -> Unit).invoke(); ColorSchemes.runSheetAction((thirdArg as ToolSheet).type, secondArg as JSONObject); return Unit }
            // The DelayedAction built from secondArg and thirdArg runs on the scope passed as
            // firstArg.
            13 -> { val task = DelayedAction(secondArg as () -> Unit, thirdArg as SnapshotStateMap<String, String>, null); (firstArg as CoroutineScope).launch(block = task); return Unit }
            // The plan is first saved locally. It is then copied into "project" only when that
            // object exists, since the safe call skips put otherwise. A sync runs only with a
            // current session. Clearing, the confirmation message and the secondArg callback follow
            // in that order.
            14 -> { val plan = thirdArg as MutableState<String>; LocalStore.save(mapOf("plan" to plan.value)); ComposeHelpers.jsonObject("project", firstArg as JSONObject)?.put("plan", plan.value); if (Session.current() != null) { VoskilApp.appScope.launch(block = SyncPlanTask(plan, null)) }; CookieCleaner.clear(); PendingRemovalState.show("Plan enregistré."); (secondArg as () -> Unit).invoke(); return Unit }
            // Names are checked first, and a missing key counts as blank. When both are present,
            // firstMissingField's result is shown as "<field> : champ obligatoire."; when it
            // returns null, the busy flag is set and SaveProfileTask is launched.
            15 -> { val form = firstArg as SnapshotStateMap<String, String>; if (form["last_name"]?.let { it.isBlank() } ?: true || form["first_name"]?.let { it.isBlank() } ?: true) { PendingRemovalState.show("Le nom et le prénom sont obligatoires.") } else { FormValidator.firstMissingField(form)?.let { PendingRemovalState.show(it + " : champ obligatoire.") } ?: run { val busy = thirdArg as MutableState<Boolean>; busy.value = true; (secondArg as CoroutineScope).launch(block = SaveProfileTask(form, busy, null)) } }; return Unit }
            // Recording starts only when permission is already granted; otherwise the permission
            // is requested and nothing starts here.
            16 -> { if ((firstArg as Context).checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) { (secondArg as FileSource).start() } else { (thirdArg as ActivityResultLauncher<String>).launch("android.permission.RECORD_AUDIO") }; return Unit }
            // "fichier" is used as the file name when the attachment has none.
            17 -> { ScreenHelpers.downloadRemote(secondArg as Context, firstArg as String, (thirdArg as MultipartPart).fileName ?: "fichier"); return Unit }
            else -> { (secondArg as MutableState<JSONObject?>).value = firstArg as JSONObject?; (thirdArg as MutableState<Boolean>).value = false; return Unit }
        }
    }
}
