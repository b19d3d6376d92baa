/* Stands for androidx.compose.runtime as the Kotlin code names it: Composer, MutableState, MutableIntState and remember, with the minified member names. */
@file:Suppress("NOTHING_TO_INLINE")
@file:OptIn(InternalComposeApi::class)

package J

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisallowComposableCalls
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState

typealias p_2 = androidx.compose.runtime.Composer
typealias b0_2<T> = androidx.compose.runtime.MutableState<T>
typealias f0_2 = MutableIntState
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** The type of Composer.Empty (J.l_2.a). */
typealias V_2 = Any

@androidx.compose.runtime.Composable
inline fun <T> remember(key1: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T =
    androidx.compose.runtime.remember(key1) { calculation() }

fun p_2.B(): Boolean = skipping
fun p_2.P() = skipToGroupEnd()
val p_2.P: Int get() = compoundKeyHash
val p_2.O: Boolean get() = inserting
fun p_2.V(key: Int) = startReplaceGroup(key)
fun p_2.K(): Any? = rememberedValue()
fun p_2.f0(value: Any?) = updateRememberedValue(value)
fun p_2.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun p_2.h(value: Any?): Boolean = changedInstance(value)
fun p_2.f(value: Any?): Boolean = changed(value)
fun p_2.d(value: Int): Boolean = changed(value)
fun p_2.g(value: Boolean): Boolean = changed(value)
fun <T> p_2.k(key: CompositionLocal<T>): T = consume(key)
fun p_2.m(): CompositionLocalMap = currentCompositionLocalMap
fun p_2.Z() = startReusableNode()
fun <T> p_2.l(factory: () -> T) = createNode(factory)
fun p_2.i0() = useNode()

fun f0_2.h(): Int = intValue
fun f0_2.i(value: Int) { intValue = value }
