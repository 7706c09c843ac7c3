// Adapter: the code's name v0.Composer for androidx.compose.runtime.Composer, and its members under the names the code
// gives them, as extensions.
@file:OptIn(InternalComposeApi::class)

package v0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

typealias Composer = androidx.compose.runtime.Composer

/** `changed(Int)`. */
fun Composer.e(value: Int): Boolean = changed(value)

/** `changed(Any?)`. */
fun Composer.g(value: Any?): Boolean = changed(value)

/** `changedInstance(Any?)`. */
fun Composer.i(value: Any?): Boolean = changedInstance(value)

/** `shouldExecute(parametersChanged, flags)`, its arguments in the code's order. */
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** `inserting`. */
val Composer.O: Boolean get() = inserting

/** `inserting`. */
fun Composer.A(): Boolean = inserting

/** `compoundKeyHash`. */
val Composer.P: Int get() = compoundKeyHash

/** `currentCompositionLocalMap`. */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** `currentCompositionLocalMap`. */
fun Composer.x(): CompositionLocalMap = currentCompositionLocalMap

/** `consume(local)`. */
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

/** `rememberedValue()`. */
fun Composer.L(): Any? = rememberedValue()

/** `updateRememberedValue(value)`. */
fun Composer.g0(value: Any?) = updateRememberedValue(value)

/** `startReplaceGroup(key)`. */
fun Composer.W(key: Int) = startReplaceGroup(key)

/** `endReplaceGroup()`. */
fun Composer.s() = endReplaceGroup()

/** The private `end(isNode)`: `endNode()` for a node, else `endReplaceGroup()`. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** `startReusableNode()`. */
fun Composer.Z() = startReusableNode()

/** `createNode(factory)`. */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** `useNode()`. */
fun Composer.j0() = useNode()

/** `endNode()`. */
fun Composer.r() = endNode()

/** `skipToGroupEnd()`. */
fun Composer.R() = skipToGroupEnd()
