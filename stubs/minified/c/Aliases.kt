/* Stands for androidx.activity.compose.ManagedActivityResultLauncher, as its ActivityResultLauncher<I> (c0 = launch). */
package c

import androidx.activity.result.ActivityResultLauncher

typealias h_2<I> = ActivityResultLauncher<I>

fun <I> h_2<I>.c0(input: I) = launch(input)
