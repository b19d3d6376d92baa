/*
 * Passes all five arguments unchanged to BaseCredentialOption, so the auto-select flag and
 * priority end up in both bundles.
 */
package credentials;

import android.os.Bundle;

import java.util.Set;

/**
 * Base class of a credential option that passes its auto-select flag to the base option.
 */
public abstract class AutoSelectCredentialOption extends BaseCredentialOption {
    public AutoSelectCredentialOption(Bundle requestData, Bundle candidateQueryData,
            boolean isAutoSelectAllowed, Set allowedProviders, int typePriorityHint) {
        // The option adds no state of its own beyond what the base constructor stores and writes.
        super(requestData, candidateQueryData, isAutoSelectAllowed,
                allowedProviders, typePriorityHint);
    }
}
