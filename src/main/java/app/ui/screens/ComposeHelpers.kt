@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.json.JSONObject

/** Runs composable [content] on a Composer that Java code handed over. */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)

/** Static helpers that Java code calls with the Composer and change flags it holds. */
abstract class ComposeHelpers {
    companion object {
        /** Rethrows the failure a coroutine was resumed with (kotlin.ResultKt.throwOnFailure), the first step of every invokeSuspend. */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }

        @JvmStatic
        fun requireNoFailure(result: Any?) = throwOnFailure(result)

        @JvmStatic
        fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = app.ui.jsonObjectOf(*pairs)

        @JvmStatic
        fun showLoadingIndicator(changed: Int, composer: Composer) = composeWith(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
