/*
 * Gets a credential by choosing one credential provider and handing it the request, a
 * CancellationSignal, a direct executor and a callback tied to the caller's continuation. On API
 * 34 and newer the device provider is tried first and the provider lookup is the fallback. On
 * older levels only the lookup is used. When neither gives a provider, the callback gets a
 * GetCredentialException of the provider-configuration type instead of a provider being called. The
 * method's return value always comes from cancellable.getResult(), after the provider or the error path
 * has been reached.
 */
package credentials;

import android.app.Activity;
import android.os.Build;
import android.os.CancellationSignal;

import app.CredentialContinuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Processes credential retrievals through the available credential providers.
 */
public interface CredentialManagerHelper {

    /**
     * Retrieves the user credential from the available credential providers.
     *
     * @param activity the activity that is making the request
     * @param request the request specifying type(s) of credentials to get from the user
     * @return the result of the suspended call
     */
    static Object getCredential(Activity activity, CredentialRequest request,
                                CredentialContinuation continuation) {
        CancellableContinuationImpl<Object> cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The same cancellationSignal is registered with cancellable here and later passed to the
        // provider, so both work through one signal object.
        cancellable.invokeOnCancellation(cause -> {
            cancellationSignal.cancel();
            return Unit.INSTANCE;
        });
        // The callback wraps cancellable, so whatever the provider or the error path reports
        // through it reaches the caller's continuation.
        ContinuationCallback callback = new ContinuationCallback(cancellable);
        DirectExecutor executor = new DirectExecutor();
        CredentialProviderFactory providerFactory = new CredentialProviderFactory(activity);
        int sdkVersion = Build.VERSION.SDK_INT;
        CredentialProvider finalProvider = null;
        // A device provider is used only when isAvailableOnDevice returns true; otherwise
        // finalProvider is still null and the lookup decides, for example on API 34 with no device
        // support.
        if (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DeviceCredentialProvider deviceProvider = new DeviceCredentialProvider(activity);
            if (deviceProvider.isAvailableOnDevice()) finalProvider = deviceProvider;
            if (finalProvider == null) finalProvider = providerFactory.getBestAvailableProvider();
        } else if (sdkVersion <= Build.VERSION_CODES.TIRAMISU) {
            finalProvider = providerFactory.getBestAvailableProvider();
        }
        // A null provider means neither source found one, so no provider is called and the request
        // is completed with an error through the same callback.
        if (finalProvider != null) {
            finalProvider.onGetCredential(activity, request, cancellationSignal, executor, callback);
        } else {
            String msg = "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added";
            callback.onError(new GetCredentialException(msg,
                    "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"));
        }
        return cancellable.getResult();
    }
}
