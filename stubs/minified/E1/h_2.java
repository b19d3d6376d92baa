/* Stands for androidx.core.view.accessibility.AccessibilityNodeProviderCompat, its nodes wrapped in the app's AccessibilityNodeInfoWrapper (x create, y findFocus, B performAction, u addExtraData). */
package E1;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import app.accessibility.AccessibilityNodeInfoWrapper;

public class h_2 {
    public final AccessibilityNodeProviderCompat compat;

    public h_2(AccessibilityNodeProviderCompat compat) {
        this.compat = compat;
    }

    public AccessibilityNodeInfoWrapper x(int virtualViewId) {
        return wrap(compat.createAccessibilityNodeInfo(virtualViewId));
    }

    /** findFocus; R8 dropped the focus kind, which the provider ignored. */
    public AccessibilityNodeInfoWrapper y() {
        return wrap(compat.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
    }

    public boolean B(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }

    public void u(int virtualViewId, AccessibilityNodeInfoWrapper node, String extraDataKey, Bundle arguments) {
        compat.addExtraDataToAccessibilityNodeInfo(virtualViewId, AccessibilityNodeInfoCompat.wrap(node.info), extraDataKey, arguments);
    }

    private static AccessibilityNodeInfoWrapper wrap(AccessibilityNodeInfoCompat node) {
        return node == null ? null : new AccessibilityNodeInfoWrapper(node.unwrap());
    }
}
