/*
 * Composable lambda whose mode picks the content path. Modes 0 and 1 pass modifier, content and
 * the flags from v0.b_2.y(49) to w0_2.b or w0_2.f. Mode 2 builds a layout node itself: the
 * modifier gets the s0.h_2 minimums and a semantics block made from the localized m3c_dialog
 * string, and content composes inside the node under the d0.n_2 policy. The node is opened and
 * closed within one call, so startReusableNode and endNode bracket all the setters and the content
 * call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.renvavan.personal.R

class DialogContentLambda(
    val modifier: Modifier,
    val content: ComposableLambda,
    changedFlags: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    /**
     * This constructor always selects mode 2 with changedFlags 0; modes 0 and 1 need the primary
     * constructor.
     */
    constructor(modifier: Modifier, content: ComposableLambda) : this(modifier, content, 0, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val flags = v0.b_2.y(49)
                w0_2.b(modifier, content, composer, flags)
            }

            1 -> {
                val flags = v0.b_2.y(49)
                w0_2.f(modifier, content, composer, flags)
            }

            else -> {
                // The node is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. Otherwise the whole node is emitted again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dialogLabel = t0.n_2.b(R.string.m3c_dialog, composer)
                    val minWidth = s0.h_2.a_3
                    val minHeight = s0.h_2.b
                    val sizedModifier = androidx.compose.foundation.layout.c_2.m(modifier, minWidth, minHeight, 10)

                    // Remembered semantics block, recreated when the label changes.
                    val labelChanged = composer.changed(dialogLabel)
                    // Remembering the block keeps one semantics lambda across recompositions. A
                    // new one is built only when the label changed or the slot holds v0.k.a.
                    var semanticsBlock = composer.rememberedValue()
                    if (labelChanged || semanticsBlock == v0.k.a) {
                        semanticsBlock = n2.m_2(dialogLabel, 1)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val semantics = semanticsBlock as (Any?) -> Any?
                    val attrModifier = sizedModifier.then(n2.l_2.a(Modifier, false, semantics))

                    val measurePolicy = d0.n_2.d(h1.c_2.a, true)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h1.a_2.c(attrModifier, composer)
                    val factory = f2.j.b
                    // startReusableNode() opens a node that endNode() below must close; adding an early return in
                    // between leaves the group unbalanced.
                    composer.startReusableNode()
                    // While inserting, a new node is created from f2.j.b; during recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(measurePolicy, composer, f2.j.f)
                    v0.b_2.w(localMap, composer, f2.j.e)
                    val setKeyHash = f2.j.g
                    // The key hash is written only on insertion or when the remembered value
                    // differs from compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // content runs after policy, locals and modifier are set, with changed 0, so
                    // whatever it emits lands inside this node.
                    content.invoke(composer, 0)
                    composer.endNode()
                }
            }
        }
    }
}
