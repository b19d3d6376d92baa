package com.voskil.app

import android.app.Application
import android.os.Build
import app.actions.ApiClient
import app.actions.AuthSession
import app.notifications.NotificationChannels
import app.tutoring.FileCache
import app.tutoring.SoundSettings
import app.tutoring.ThemePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application: holds the app-wide coroutine scope and hands the app context to the stores that keep preferences. */
class VoskilApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ThemePreference.init(this)
        SoundSettings.init()
        ApiClient.cacheDir = cacheDir
        FileCache.cacheDir = cacheDir
        AuthSession.restore()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannels.register(this)
        NotifierJob.schedulePeriodic(this)
    }

    companion object {
        /** The application, for the stores that keep preferences and files. */
        @JvmStatic lateinit var instance: VoskilApp
            private set

        /** Work that outlives a screen; it writes Compose state and navigates, so it runs on the main thread. */
        @JvmField
        val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        @JvmField
        val applicationScope: CoroutineScope = appScope
    }
}
