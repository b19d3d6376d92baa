/*
 * Sends one request flagging every notification as read, then updates local state.
 */
package app.actions2

import app.actions.ApiClient
import app.actions.AuthSession
import app.tutoring.TutoringViewModel
import app.ui.jsonObjectOf
import kotlinx.coroutines.CoroutineScope

// Marks all notifications read on the server (a failure is ignored), then zeroes the unread count and refreshes.
suspend fun CoroutineScope.markNotificationsRead(viewModel: TutoringViewModel) {
    runCatching { ApiClient.request("notifications/read", jsonObjectOf("all" to true)) }
    // Zeroed even after a failed request, so the badge clears before viewModel.refresh runs.
    AuthSession.unreadCount.intValue = 0
    viewModel.refresh()
}
