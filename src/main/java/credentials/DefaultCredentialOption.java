/*
 * Subclasses get a base option built from null bundles, false auto-select, null providers and
 * priority 0.
 */
package credentials;

/**
 * Base class of default credential options; no data is passed to the base option.
 */
public abstract class DefaultCredentialOption extends BaseCredentialOption {
    protected DefaultCredentialOption() {
        super(null, null, false, null, 0);
    }
}
