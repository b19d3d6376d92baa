@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * The beyond-bounds intervals of a lazy layout are a private field in foundation 1.7. The pinned-items
 * copy in app/screens/ScreenHelpers.kt reads them only for their lowest start and highest end, so one
 * interval covering both (the info's public start and end) gives it the same range.
 */
package androidx.compose.foundation.lazy.layout

internal val LazyLayoutBeyondBoundsInfo.beyondBoundsItems: List<LazyLayoutBeyondBoundsInfo.Interval>
    get() = if (hasIntervals()) listOf(LazyLayoutBeyondBoundsInfo.Interval(start, end)) else emptyList()
