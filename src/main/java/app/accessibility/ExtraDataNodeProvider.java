/*
 * Extends the wrapper so extra-data requests also reach the delegate: the framework's node is
 * wrapped afresh and passed to u with the view id, key and arguments.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProvider extends AccessibilityNodeProviderWrapper {
    public ExtraDataNodeProvider(E1.h_2 delegate) {
        super(delegate);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        AccessibilityNodeInfoWrapper node = new AccessibilityNodeInfoWrapper(accessibilityNodeInfo);
        this.delegate.u(i, node, str, bundle);
    }
}
