/* Stands for androidx.credentials.CredentialProviderFactory (findProvider = getBestAvailableProvider: the manifest's declared providers, first available one). */
package providers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import credentials.CredentialProvider;

public final class ProviderLookup {
    public static final String CREDENTIAL_PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY";

    public final int id;
    public final Context context;

    public ProviderLookup(int id, Context context) {
        this.id = id;
        this.context = context;
    }

    public CredentialProvider findProvider() {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) return null;
        for (ServiceInfo service : info.services) {
            if (service.metaData == null) continue;
            String className = service.metaData.getString(CREDENTIAL_PROVIDER_KEY);
            if (className == null) continue;
            try {
                CredentialProvider provider = (CredentialProvider) Class.forName(className)
                        .getConstructor(Context.class).newInstance(context);
                if (provider.isAvailableOnDevice()) return provider;
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // not a usable provider
            }
        }
        return null;
    }
}
