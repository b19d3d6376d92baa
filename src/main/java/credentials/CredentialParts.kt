/* The pieces of a credential request that the files beside this one build on. */
package credentials

import android.app.Activity
import android.content.Context
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor

/** One kind of credential asked for: its [type] and the data of the request. */
open class CredentialOptionData(@JvmField val type: String, @JvmField val requestData: Bundle)

abstract class CredentialOptionModel

/** What a provider tells the request: the credential, or why there is none. */
interface CredentialCallback {
    fun onResult(response: Any?)
    fun onError(error: GetCredentialException)
}

/** Runs each task at once, on the caller's thread. */
class DirectExecutor : Executor {
    override fun execute(task: Runnable) = task.run()
}

/** The device's own credential manager (Android 14 and later), asked through the platform. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class DeviceCredentialProvider(private val activity: Activity) : CredentialProvider {
    private val manager get() = activity.getSystemService(android.credentials.CredentialManager::class.java)

    override fun isAvailableOnDevice() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && manager != null

    override fun onGetCredential(context: Context, request: CredentialRequest, cancellationSignal: CancellationSignal,
                                 executor: Executor, callback: CredentialCallback) {
        val builder = GetCredentialRequest.Builder(Bundle())
        for (option in request.credentialOptions) {
            val data = (option as CredentialOptionData)
            CredentialRequestUtils.addCredentialOption(builder,
                android.credentials.CredentialOption.Builder(data.type, data.requestData, data.requestData).build())
        }
        manager!!.getCredential(activity, builder.build(), cancellationSignal, executor,
            object : OutcomeReceiver<GetCredentialResponse, android.credentials.GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) = callback.onResult(result.credential)
                override fun onError(error: android.credentials.GetCredentialException) =
                    callback.onError(GetCredentialException(error.message ?: "", error.type))
            })
    }
}
