/* What the platform offers, read once: the SDK level and the reflective handle of Throwable.addSuppressed. */
package app.compat

import android.os.Build
import java.lang.reflect.Method

/** The device's API level; null when it can't be read. */
object SdkLevel {
    val value: Int? = runCatching { Build.VERSION.SDK_INT }.getOrNull()
}

/** Throwable.addSuppressed looked up by reflection (for levels that predate it); null when absent. */
object SuppressedMethod {
    val method: Method? = runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
}
