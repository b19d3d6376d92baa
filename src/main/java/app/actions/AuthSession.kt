package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.screens.ScreenHelpers
import com.voskil.app.VoskilApp
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The signed-in user and the session's token, kept in the "session" preferences between runs,
 * with the counters and numbers the server gives along with the user.
 */
object AuthSession {
    private val user = mutableStateOf<TutorProfile?>(null)

    val unreadCount = mutableIntStateOf(0)

    /** The WhatsApp number that takes payments. */
    @JvmField val phoneNumber: MutableState<String> = mutableStateOf("")

    /** The WhatsApp number of the support team. */
    val supportPhone: MutableState<String> = mutableStateOf("")

    private val prefs get() = VoskilApp.instance.getSharedPreferences("session", Context.MODE_PRIVATE)

    @JvmStatic fun currentUser(): TutorProfile? = user.value

    /** Takes the saved token and user, as the app starts (a job may run without any screen). */
    fun restore() {
        val saved = prefs
        ApiClient.token = saved.getString("token", null)
        user.value = ScreenHelpers.userOrNull(saved.getString("user", null)?.let(::JSONObject))
    }

    /** Restores the saved session, then refreshes it from the server when it can. */
    suspend fun load() {
        restore()
        if (ApiClient.token != null) runCatching { fetch() }
    }

    /** Restores the saved session in the background, then calls [then]. */
    fun resume(then: () -> Unit) {
        VoskilApp.appScope.launch {
            load()
            then()
        }
    }

    /** Reads the user, the unread count and the contact numbers from the server. */
    suspend fun fetch() {
        val token = ApiClient.token
        val me = ApiClient.getJson("app/me", true)
        if (ApiClient.token != token) return   // signed out or in again meanwhile: that session stands
        val profile = me.optJSONObject("user")
        user.value = ScreenHelpers.userOrNull(profile)
        profile?.let { prefs.edit().putString("user", it.toString()).apply() }
        unreadCount.intValue = me.optInt("unread", 0)
        phoneNumber.value = me.optString("payment_phone", phoneNumber.value)
        supportPhone.value = me.optString("whatsapp", supportPhone.value)
    }

    suspend fun refreshUnreadCount() {
        if (ApiClient.token != null) runCatching { fetch() }
    }

    /** Keeps the token and the user of a successful sign-in ({token, user}). */
    fun signIn(reply: JSONObject) {
        ApiClient.token = reply.getString("token")
        val profile = reply.optJSONObject("user")
        prefs.edit().putString("token", ApiClient.token).putString("user", profile?.toString()).apply()
        user.value = ScreenHelpers.userOrNull(profile)
    }

    /** Forgets the token and the user, here and in the saved preferences. */
    @JvmStatic fun clearSession() {
        ApiClient.token = null
        user.value = null
        unreadCount.intValue = 0
        prefs.edit().clear().apply()
    }
}
