/*
 * Adapts the platform AccessibilityNodeProvider callbacks to an E1.h_2 delegate, keyed by virtual
 * view id. Node lookups come back as AccessibilityNodeInfoWrapper and are unwrapped to their
 * platform info, with a null result passed straight through. Actions go to the delegate unchanged.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {
    public final E1.h_2 delegate;

    public AccessibilityNodeProviderWrapper(E1.h_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNodeInfoWrapper node = this.delegate.x(i);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // getClass() here only makes a null delegate throw; text search always reports null to the
        // framework.
        this.delegate.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityNodeInfoWrapper node = this.delegate.y();
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final boolean performAction(int i, int action, Bundle bundle) {
        return this.delegate.B(i, action, bundle);
    }
}
