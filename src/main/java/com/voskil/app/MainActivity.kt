package com.voskil.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import app.actions2.LoadingStateCoroutine
import app.alerts.ActivityContent
import app.screens.ScreenHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = composableLambdaInstance(0x766f736b, true, ActivityContent(this, 1)) as @Composable () -> Unit)
        // Start-up runs once per activity: the router from its start and the saved session resumed.
        lifecycleScope.launch(block = LoadingStateCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        ScreenHelpers.handleDeepLink(this, intent.getStringExtra("link"))
    }

    /** Public, so that whatever holds the activity (the start command) can hand it a new intent. */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ScreenHelpers.handleDeepLink(this, intent.getStringExtra("link"))
    }
}
