/*
 * Sends a like request for one post and copies the server's answer into Compose state. Both the
 * liked flag and the like count come from the response rather than a local toggle. An ApiException
 * becomes a snackbar and leaves both states unchanged.
 */
package app.actions2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions.ApiClient
import app.actions.ApiException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import util.jsonBoolean
import app.ui.jsonInt
import app.ui.jsonObjectOf
import app.tutoring.PendingRemovalState

class LikePostAction(
    private val post: JSONObject,
    private val likedState: MutableState<Boolean>,
    private val countState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient.post(
                "publications/aimer",
                jsonObjectOf("post_id" to jsonInt(post, "id", 0)),
            )
            likedState.value = jsonBoolean("liked", response)
            countState.intValue = jsonInt(response, "count", 0)
        } catch (exc: ApiException) {
            PendingRemovalState.show(exc.message ?: "Erreur.")
        }
    }
}
