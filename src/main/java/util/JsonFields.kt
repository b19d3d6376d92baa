/* Small helpers the feed and the tutoring space name under util: a JSON flag, an int state setter and a post's like. */
package util

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions2.LikePostAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

fun jsonBoolean(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)

fun setIntState(value: Int, state: MutableIntState) {
    state.intValue = value
}

/** Likes [post] (LikePostAction); its answer sets [liked] and [count]. */
fun likePost(scope: CoroutineScope, liked: MutableState<Boolean>, count: MutableIntState, post: JSONObject) {
    scope.launch(block = LikePostAction(post, liked, count))
}
