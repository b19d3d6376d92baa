@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

/*
 * scrollingContainer lives in androidx.compose.foundation in foundation 1.7; app/screens/ScreenHelpers.kt
 * imports it from .gestures and hands it a pager's interaction source, which is its mutable one.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.scrollingContainer as foundationScrollingContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun Modifier.scrollingContainer(
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: InteractionSource?,
    bringIntoViewSpec: BringIntoViewSpec?,
): Modifier = foundationScrollingContainer(
    state, orientation, enabled, reverseScrolling, flingBehavior, interactionSource as MutableInteractionSource?, bringIntoViewSpec,
)
