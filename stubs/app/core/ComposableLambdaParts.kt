// Adapters: the Composer and ComposableLambda members ComposableLambda (reached by no job) calls under other
// names: the current composition locals, the end of a node, a three-argument call.
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.ComposableLambda

/** `currentCompositionLocalMap`. */
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Ends the node (or group) started last. */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** The lambda with a scope, the composer and the changed flags. */
fun ComposableLambda.call(scope: Any?, composer: Composer, changed: Int): Any? = invoke(scope, composer, changed)
