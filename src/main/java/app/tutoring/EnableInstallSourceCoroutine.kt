/*
 * Suspends while PermissionStatusStore.download runs with the given context.
 */
package app.tutoring

import android.content.Context
import app.actions.PermissionStatusStore

internal suspend fun enableInstallSource(context: Context) {
    PermissionStatusStore.download(context)
}
