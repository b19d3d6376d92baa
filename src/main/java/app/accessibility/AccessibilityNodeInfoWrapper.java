/*
 * A platform accessibility node as the node provider's delegate hands it over (androidx.core's
 * AccessibilityNodeInfoCompat, whose mInfo is info).
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
