/*
 * What the user hears and reads besides the screens: short messages (one sink under the several
 * names the code gives it), the sound cues and their on/off setting, and the message-sent signal.
 */
package app.tutoring

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.voskil.app.VoskilApp

/** Shows a short message to the user, from any thread. */
object PendingRemovalState {
    @JvmStatic fun show(message: String) {
        val context = VoskilApp.instance
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}

object ErrorAlert {
    @JvmStatic fun show(message: String) = PendingRemovalState.show(message)
}

object AnimationState {
    @JvmStatic fun showToast(message: String) = PendingRemovalState.show(message)
}

/** Counts the messages sent, so that lists showing them reload. */
object MessageEvents {
    val sent = mutableIntStateOf(0)

    @JvmStatic fun notifySent() {
        sent.intValue++
    }
}

/** The "sound" preference (on by default). */
object SoundSettings {
    val prefs: SharedPreferences by lazy { VoskilApp.instance.getSharedPreferences("settings", Context.MODE_PRIVATE) }
    val soundEnabled = mutableStateOf(true)

    fun init() {
        soundEnabled.value = prefs.getBoolean("sound", true)
    }

    @JvmStatic fun isSoundOn(): Boolean = soundEnabled.value
}

/** The interface's sound cues, played only while sound is on; a cue that can't play is skipped. */
object CookieCleaner {
    private var tones: ToneGenerator? = null

    @JvmStatic fun play(name: String, volume: Float) {
        if (!SoundSettings.isSoundOn()) return
        val tone = when (name) {
            "back" -> ToneGenerator.TONE_PROP_NACK
            "success", "confirm", "done" -> ToneGenerator.TONE_PROP_ACK
            else -> ToneGenerator.TONE_PROP_BEEP
        }
        runCatching {
            clear()
            tones = ToneGenerator(AudioManager.STREAM_NOTIFICATION, (volume * 100).toInt().coerceIn(0, 100))
                .apply { startTone(tone, 120) }
        }
    }

    @JvmStatic fun tap() = play("tap", 0.3f)
    @JvmStatic fun success() = play("success", 0.5f)
    @JvmStatic fun confirm() = play("confirm", 0.5f)
    @JvmStatic fun notifyDone() = play("done", 0.5f)
    @JvmStatic fun notifyChanged() = play("tap", 0.2f)

    /** Stops the cue playing, if any. */
    @JvmStatic fun clear() {
        tones?.let { runCatching { it.stopTone(); it.release() } }
        tones = null
    }

    @JvmStatic fun clearPending() = clear()
}
