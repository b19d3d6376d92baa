/*
 * Stores the request bundle, the candidate query bundle and the allowed provider set of one
 * credential option. The constructor writes the auto-select flag and the type priority under the
 * same two keys into both bundles, so either bundle carries the same two values.
 */
package credentials;

import android.os.Bundle;

import java.util.Set;

/**
 * Base class that holds the request data and the candidate query data of a credential option.
 *
 * The auto-select flag and the type priority are written into both bundles.
 */
public abstract class BaseCredentialOption {
    public final Bundle requestData;
    public final Bundle candidateQueryData;
    public final Set allowedProviders;

    public BaseCredentialOption(Bundle requestData, Bundle candidateQueryData,
                                boolean isAutoSelectAllowed, Set allowedProviders, int typePriorityHint) {
        // The bundles are kept by reference and written in place, so the caller's bundle objects
        // gain the two keys below.
        this.requestData = requestData;
        this.candidateQueryData = candidateQueryData;
        this.allowedProviders = allowedProviders;
        String key = "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED";
        requestData.putBoolean(key, isAutoSelectAllowed);
        candidateQueryData.putBoolean(key, isAutoSelectAllowed);
        key = "androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE";
        requestData.putInt(key, typePriorityHint);
        candidateQueryData.putInt(key, typePriorityHint);
    }
}
