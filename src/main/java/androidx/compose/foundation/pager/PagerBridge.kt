@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

/*
 * The pager pieces app/screens/ScreenHelpers.kt calls by the names and shapes it was written with.
 * PagerLayoutIntervalContent, PagerWrapperFlingBehavior and PagerBringIntoViewSpec are file-private
 * in foundation (package-private in bytecode): only code in this package may construct them, so
 * each gets a visible factory of the same name, which the caller's import picks over the class.
 */
package androidx.compose.foundation.pager

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

private typealias IntervalContentClass = PagerLayoutIntervalContent
private typealias FlingClass = PagerWrapperFlingBehavior
private typealias BringIntoViewClass = PagerBringIntoViewSpec

internal fun PagerLayoutIntervalContent(
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
    key: ((index: Int) -> Any)?,
    pageCount: Int,
): LazyLayoutIntervalContent<PagerIntervalContent> = IntervalContentClass(pageContent, key, pageCount)

internal fun PagerWrapperFlingBehavior(fling: TargetedFlingBehavior, state: PagerState): FlingBehavior = FlingClass(fling, state)

internal fun PagerBringIntoViewSpec(state: PagerState, default: BringIntoViewSpec): BringIntoViewSpec = BringIntoViewClass(state, default)

/** The item provider of foundation 1.7, whose third argument maps the keys of the pages near the current one. */
internal fun PagerLazyLayoutItemProvider(state: PagerState, content: LazyLayoutIntervalContent<PagerIntervalContent>) =
    PagerLazyLayoutItemProvider(state, content, NearestRangeKeyIndexMap(state.nearestRange, content))

/**
 * The measure policy of a pager, built outside composition: the very lambda that
 * rememberPagerMeasurePolicy remembers. Foundation compiles it as a class with a package-private
 * constructor of the captured values, so it is constructed here by reflection.
 */
internal fun PagerMeasurePolicy(
    state: PagerState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    pageSpacing: Dp,
    pageSize: PageSize,
    itemProviderLambda: () -> PagerLazyLayoutItemProvider,
    pageCount: () -> Int,
    horizontalAlignment: Alignment.Horizontal,
    beyondViewportPageCount: Int,
    snapPosition: SnapPosition,
    coroutineScope: CoroutineScope,
    orientation: Orientation = Orientation.Vertical,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
): LazyLayoutMeasureScope.(Constraints) -> MeasureResult {
    val constructor = measurePolicyClass.declaredConstructors.single().apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return constructor.newInstance(
        state, orientation, contentPadding, reverseLayout, pageSpacing.value, pageSize, itemProviderLambda, pageCount,
        verticalAlignment, horizontalAlignment, beyondViewportPageCount, snapPosition, coroutineScope,
    ) as LazyLayoutMeasureScope.(Constraints) -> MeasureResult
}

private val measurePolicyClass = Class.forName("androidx.compose.foundation.pager.PagerMeasurePolicyKt\$rememberPagerMeasurePolicy\$1\$1")
