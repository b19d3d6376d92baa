/*
 * The Mémoire exchanges' media and uploads: the voice-note recorder, playback, a picked file sent to
 * the encadreur, a file added to a folder, and the coroutine tasks the Java actions launch.
 */
package app.actions2

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.actions.ApiClient
import app.actions.ApiException
import app.actions.MultipartPart
import app.tutoring.ChatModel
import app.tutoring.CookieCleaner
import app.tutoring.PendingRemovalState
import app.ui.jsonString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.Continuation
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Records a voice note (RECORD_AUDIO) into cacheDir/voice; [file] is the last note recorded. */
class FileSource(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var output: File? = null
    val active: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** The note recorded, once the recording has stopped and written it. */
    var file: File? = null
        private set

    fun isActive(): Boolean = recorder != null

    fun start() {
        val out = File(File(context.cacheDir, "voice").apply { mkdirs() }, "note-${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(out.path)
            prepare()
            start()
        }
        output = out
        file = null
        active.value = true
    }

    fun stop() {
        recorder?.let { current -> runCatching { current.stop() }; current.release() }
        recorder = null
        active.value = false
        file = output?.takeIf { it.exists() && it.length() > 0 }
    }

    /** Ends the recording under way, so the note can be sent. */
    fun load() { if (isActive()) stop() }
}

/** Starts the voice note once prepared. */
class PlaybackPreparedListener(private val playing: MutableState<Any?>) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.start()
        playing.value = true
    }
}

/** Sends the file picked at [uri] to the encadreur, with the text typed in [body], through AppLog.send. */
class UriUploadCoroutine(val context: Context, val uri: Uri, val title: MutableState<Any?>, val scope: CoroutineScope, val body: MutableState<Any?>,
                         val tag: String, val sending: MutableState<Any?>, val error: MutableState<Any?>, val messages: SnapshotStateList<Any?>,
                         val sent: MutableIntState, val attachment: MutableState<Any?>, val progress: MutableState<Any?>, val flag: MutableState<Any?>,
                         val ready: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val (name, type) = withContext(Dispatchers.IO) { FileReaderCoroutine(context, uri, null).invoke(coroutineScope, null) as Pair<String, String> }
        val text = (body.value as? String).orEmpty().trim()
        body.value = ""
        AppLog.send(scope, sending, tag, error, body, messages, sent, title, attachment, progress, flag,
            if (text.isEmpty()) emptyMap() else mapOf("content" to text),
            MultipartPart("file", name, type) { context.contentResolver.openInputStream(uri) }, "Envoi de $name")
    }
}

/** Uploads the medium at [uri] to the chat [model] ([progress] 0 then 100); the reply goes to [state]. */
class MediaUploader(val model: ChatModel, val state: MutableState<Any?>, val context: Context, val uri: Uri, val progress: MutableIntState,
                    completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.intValue = 0
        try {
            val (name, type) = app.screens.ScreenHelpers.getFileInfo(context, uri)
            val reply = withContext(Dispatchers.IO) {
                ApiClient.upload(model.endpoint, emptyMap(), listOf(MultipartPart("file", name, type) { context.contentResolver.openInputStream(uri) }))
            }
            reply.optJSONObject("message")?.let { model.messages.add(it) }
            state.value = reply
            progress.intValue = 100
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        }
    }
}

/** Adds the file at [uri] to the folder held in [folder] (vrm/fichiers), then loads the files again into [files]. */
class FileImporter(val context: Context, val uri: Uri, val folder: MutableState<Any?>, val files: MutableState<Any?>, val busy: MutableState<Any?>,
                   completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val (name, type) = app.screens.ScreenHelpers.getFileInfo(context, uri)
            withContext(Dispatchers.IO) {
                ApiClient.upload("vrm/fichiers", mapOf("folder" to folder.value), listOf(MultipartPart("file", name, type) { context.contentResolver.openInputStream(uri) }))
            }
            CookieCleaner.success()
            files.value = ApiClient.getJson("vrm/fichiers", true)
        } catch (e: ApiException) {
            PendingRemovalState.show(e.message ?: "Erreur.")
        }
        busy.value = false
    }
}

/** Empties [state] when its effect leaves. */
fun DisposeHandle(scope: DisposableEffectScope, state: MutableState<Any?>): DisposableEffectResult = StateDisposeResult(state, 0)

fun DisposeHandle(state: MutableState<Any?>, kind: Int): DisposableEffectResult = StateDisposeResult(state, 0)

fun TextValue(text: String) = TextFieldValue(text)

/** APA order: by author, then title. */
class SourceComparator : Comparator<JSONObject> {
    override fun compare(a: JSONObject, b: JSONObject): Int =
        compareValuesBy(a, b, { jsonString("author", it)?.lowercase() }, { jsonString("title", it)?.lowercase() })
}

/** A source as an APA reference line: Author (year). Title. Publisher. Note — "s.d." when the year is blank. */
class ApaReference : (JSONObject) -> String {
    override fun invoke(source: JSONObject): String {
        val year = source.optString("year").ifBlank { "s.d." }
        return listOf(
            source.optString("author").trim() + " (" + year + ").",
            source.optString("title").trim().let { if (it.isEmpty()) it else "$it." },
            source.optString("publisher").trim().let { if (it.isEmpty()) it else "$it." },
            source.optString("note").trim()
        ).filter { it.isNotEmpty() }.joinToString(" ")
    }
}

/** A download of a [width]×[height] image: [onDownload] runs, [busy] shows meanwhile. */
class ComposableCoroutine(val scope: CoroutineScope, val width: Int, val height: Int, val onDownload: () -> Any?,
                          val busy: MutableState<Any?>, val update: MutableState<Any?>, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() { scope.launch(block = LaunchCoroutine(width, height, onDownload, state, null, busy, update, state, state, busy, null)) }
}

/** Runs [callback] for a [width]×[height] task, [loading] meanwhile and [flag] cleared after; an error goes to [error]. */
class LaunchCoroutine(val width: Int, val height: Int, val callback: () -> Any?, val name: MutableState<Any?>, val context: Context?,
                      val loading: MutableState<Any?>, val error: MutableState<Any?>, val result: MutableState<Any?>, val data: MutableState<Any?>,
                      val flag: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        runCatching { result.value = callback() }.onFailure { error.value = it.message ?: "Erreur." }
        loading.value = false
        flag.value = false
    }
}

/** Runs [callback] for the range [from]..[to], with [busy] set meanwhile. */
class ScopedLaunchTask(val from: Int, val to: Int, val callback: () -> Any?, val busy: MutableState<Any?>, val result: MutableState<Any?>,
                       val error: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        runCatching { result.value = callback() }.onFailure { error.value = it.message ?: "Erreur." }
        busy.value = false
    }
}

/** A background task of the app ([kind] 2: the signed-in user's profile fetched again). */
class AppTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { runCatching { app.actions.AuthSession.fetch() } }
}
