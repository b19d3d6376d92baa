/*
 * Extends the wrapper so extra-data requests also reach the delegate: the framework's node is
 * wrapped afresh and passed to addExtraDataToAccessibilityNodeInfo with the view id, key and
 * arguments.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ExtraDataNodeProvider extends AccessibilityNodeProviderWrapper {
    public ExtraDataNodeProvider(AccessibilityNodeProviderCompat delegate) {
        super(delegate);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.wrap(info);
        this.delegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, node, extraDataKey, arguments);
    }
}
