/*
 * Subclasses get a base option built from empty bundles, false auto-select, null providers and
 * priority 0.
 */
package credentials;

import android.os.Bundle;

/**
 * Base class of default credential options; the base option gets empty bundles to write into.
 */
public abstract class DefaultCredentialOption extends BaseCredentialOption {
    protected DefaultCredentialOption() {
        super(new Bundle(), new Bundle(), false, null, 0);
    }
}
