package app.accessibility

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

/**
 * Screen readers reach the screens' nodes through the app's provider: the Compose view's own
 * provider (an AccessibilityNodeProviderCompat) wrapped in ExtraDataNodeProvider, which is what the
 * view hands out.
 */
@Composable
fun screenReaderSupport() {
    val view = LocalView.current
    DisposableEffect(view) {
        val compose = ViewCompat.getAccessibilityDelegate(view)
        if (compose != null) ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? =
                compose.getAccessibilityNodeProvider(host)?.let { AccessibilityNodeProviderCompat(ExtraDataNodeProvider(it)) }
        })
        onDispose { ViewCompat.setAccessibilityDelegate(view, compose) }
    }
}
