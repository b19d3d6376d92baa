/* The JSON getters and small state helpers as the feed and the tutoring space name them. */
package util

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions2.LikePostAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

fun jsonArray(key: String, o: JSONObject): JSONArray = app.ui.jsonArray(key, o)

fun jsonInt(o: JSONObject, key: String, def: Int): Int = app.ui.jsonInt(o, key, def)

fun jsonBoolean(key: String, o: JSONObject): Boolean = app.ui.jsonBool(key, o)

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)

fun setIntState(value: Int, state: MutableIntState) {
    state.intValue = value
}

/** Likes [post] (LikePostAction); its answer sets [liked] and [count]. */
fun likePost(scope: CoroutineScope, liked: MutableState<Boolean>, count: MutableIntState, post: JSONObject) {
    scope.launch(block = LikePostAction(post, liked, count))
}
