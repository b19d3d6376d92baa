/*
 * Adapts the platform AccessibilityNodeProvider callbacks to an AccessibilityNodeProviderCompat
 * delegate, keyed by virtual view id. Node lookups come back as AccessibilityNodeInfoCompat and are
 * unwrapped to their platform info, with a null result passed straight through. Actions go to the
 * delegate unchanged.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

public class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {
    public final AccessibilityNodeProviderCompat delegate;

    public AccessibilityNodeProviderWrapper(AccessibilityNodeProviderCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNodeInfoCompat node = this.delegate.createAccessibilityNodeInfo(i);
        if (node == null) {
            return null;
        }
        return node.unwrap();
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
        AccessibilityNodeInfoCompat node = this.delegate.findFocus(i);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public final boolean performAction(int i, int action, Bundle bundle) {
        return this.delegate.performAction(i, action, bundle);
    }
}
