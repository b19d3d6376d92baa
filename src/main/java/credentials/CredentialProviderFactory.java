/* Finds the credential provider to use: the first of the manifest's declared providers that is available on the device. */
package credentials;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Looks up a credential provider class named in the manifest and returns an instance of it, or
 * null when none fits.
 */
public final class CredentialProviderFactory {
    public static final String CREDENTIAL_PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY";

    public final Context context;

    public CredentialProviderFactory(Context context) {
        this.context = context;
    }

    /**
     * Reads this app's own package info with its services and their meta-data, then walks the
     * services in the order given; the first whose meta-data names a class under
     * CREDENTIAL_PROVIDER_KEY, which can be built from a Context, is a CredentialProvider and
     * reports itself available, is returned.
     */
    public CredentialProvider getBestAvailableProvider() {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // A package that declares no services has null here, not an empty array.
        if (info.services == null) return null;
        for (ServiceInfo service : info.services) {
            if (service.metaData == null) continue;
            String className = service.metaData.getString(CREDENTIAL_PROVIDER_KEY);
            if (className == null) continue;
            try {
                // The class needs a public constructor taking a Context; a missing class or
                // constructor, a constructor that throws, or a class that is not a
                // CredentialProvider is caught below, and the next service is tried.
                CredentialProvider provider = (CredentialProvider) Class.forName(className)
                        .getConstructor(Context.class).newInstance(context);
                if (provider.isAvailableOnDevice()) return provider;
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // not a usable provider
            }
        }
        // Also reached when every named class failed or reported itself unavailable.
        return null;
    }
}
