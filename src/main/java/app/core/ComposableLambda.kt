/*
 * Implements a two-argument function whose behaviour is picked by kind, using three captured
 * values. For most kinds p1 is read as the Composer and p2 as the changed flags; kind 0 instead
 * reads p1 as a number. Kinds 1, 3, 4 and 6 pass the captured values on to one layout or locals
 * function. Kind 2 does the same only after its own skip check. Kind 5 and the default branch emit
 * a layout node directly, and kind 0 scrolls by the difference between an incoming value and a
 * running total. Every call returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.core

import androidx.compose.runtime.internal.ComposableLambda as RestartableLambda
import androidx.compose.foundation.ScrollState
import hashing.KeyHashes
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.BoxPolicies
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnScopeImpl
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import material.MenuSizes
import material.MenuTokens
import material.SheetConfig
import material.SheetDrawLambda
import material.SheetLayouts
import node.NodeProperties
import node.Owner
import platform.AndroidOwnerView
import platform.CompositionLocals
import androidx.compose.ui.platform.UriHandler
import platform.StateValueReference
import runtime.ComposeRuntime
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import scrolling.Scrolls
import selection.SelectionManager
import textfield.TextFieldSupport
import androidx.compose.ui.Alignment
import ui.Alignments
import ui.EmptyModifier
import androidx.compose.ui.Modifier
import ui.ModifierMaterializer

/**
 * kind selects the branch in invoke, and first, second and third are cast differently in each
 * branch. A kind paired with values of other types fails with ClassCastException at the first
 * cast.
 */
class ComposableLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Puts kind first; unused is dropped, and third is stored as an ordinary captured value.
     */
    constructor(first: Any?, second: Any?, third: Function<*>, unused: Int, kind: Int) : this(kind, first, second, third)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the new absolute value and first holds the amount already applied, so only
                // the difference is scrolled. For example, value 30 with total 10 asks for 20; if
                // 15 is consumed, total becomes 25, and a next value of 40 asks for 15, carrying
                // the unconsumed 5 forward.
                val value = (p1 as Number).toFloat()
                val total = first as Ref.FloatRef
                val delta = value - total.element
                val logic = second as ScrollingLogic
                val scope = third as ScrollingScope
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val scopeLogic = scope.logic
                // reverseIfNeeded is applied on the way in and again on the way out, so consumed
                // points the same way as value before it is added to the total.
                val consumed = logic.reverseIfNeeded(
                    logic.toAxis(ScrollingLogic.performScroll(scopeLogic, scopeLogic.scrollScope, offset, 1))
                )
                total.element += consumed
            }

            // The changed flags passed on are a fixed value run through updateChangedFlags, not
            // p2, which this branch ignores.
            1 -> Boxes.box(
                first as Modifier,
                second as Alignment,
                third as RestartableLambda,
                p1 as Composer,
                ComposeRuntime.updateChangedFlags(3079)
            )

            2 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // shouldExecute receives whether the low two bits of p2 differ from 2, together
                // with the lowest bit; when it returns false the whole group is skipped instead of
                // provided.
                if (composer.shouldExecute((flags and 3) != 2, 1 and flags)) {
                    CompositionLocals.provideViewLocals(
                        first as AndroidOwnerView,
                        second as UriHandler,
                        third as (Any?, Any?) -> Any?,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Unlike kind 2, this branch has no skip check of its own and passes fixed flags
            // instead of p2.
            3 -> CompositionLocals.provideOwnerLocals(
                first as Owner,
                second as UriHandler,
                third as (Any?, Any?) -> Any?,
                p1 as Composer,
                ComposeRuntime.updateChangedFlags(1)
            )

            4 -> TextFieldSupport.selectionLayout(
                first as Modifier,
                second as SelectionManager,
                third as RestartableLambda,
                p1 as Composer,
                ComposeRuntime.updateChangedFlags(385)
            )

            5 -> {
                val composer = p1 as Composer
                // Skips only when the low two bits of p2 equal 2 and the composer is skipping; any
                // other combination rebuilds the node.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured modifier goes through b_2.h with MenuTokens.maxHeight, then
                    // b_2.k, then Scrolls.scroll with the captured ScrollState, in that order.
                    val sized = androidx.compose.foundation.layout.b_2.h(first as Modifier, 0.0f, MenuTokens.maxHeight, 1)
                    IntrinsicSize.Min
                    val scrolled = Scrolls.scroll(
                        androidx.compose.foundation.layout.b_2.k(sized),
                        second as ScrollState,
                        true
                    )
                    val content = third as RestartableLambda
                    // The column measure policy, with top arrangement and start alignment, is
                    // obtained before the node is started.
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(scrolled, composer)
                    val factory = NodeProperties.constructor
                    // The node is created while inserting and reused otherwise; the setters below
                    // must follow this call so that they apply to that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(measurePolicy, composer, NodeProperties.setMeasurePolicy)
                    ComposeRuntime.setNodeValue(locals, composer, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    // The compound key hash is written only when inserting or when the remembered
                    // value differs, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeValue(materialized, composer, NodeProperties.setModifier)
                    // Content runs inside the node, with the column scope as receiver, before
                    // end(true) closes the node group.
                    content.call(ColumnScopeImpl.instance, composer, 6)
                    composer.end(true)
                }
            }

            // Sheet content takes three arguments, unlike the two-argument content of the other
            // branches.
            6 -> SheetLayouts.sheet(
                first as SheetConfig,
                second as Modifier,
                third as (Any?, Any?, Any?) -> Any?,
                p1 as Composer,
                ComposeRuntime.updateChangedFlags(7)
            )

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The default branch tags the empty modifier "Container" and adds a draw step
                    // built from a property reference to the captured state's value and the
                    // captured padding.
                    val tagged = androidx.compose.ui.layout.a_2.c(EmptyModifier.instance, "Container")
                    val reference = StateValueReference(
                        0, 2, MutableState::class.java, first as MutableState<*>, "value",
                        "getValue()Ljava/lang/Object;"
                    )
                    val padding = second as PaddingValues
                    MenuSizes.defaultSize
                    val drawn = androidx.compose.ui.draw.a_2.c(tagged, SheetDrawLambda(1, reference, padding))
                    val content = third as RestartableLambda
                    // The box measure policy uses top-start alignment.
                    val measurePolicy = BoxPolicies.policyFor(Alignments.topStart, true)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(drawn, composer)
                    val factory = NodeProperties.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeValue(measurePolicy, composer, NodeProperties.setMeasurePolicy)
                    ComposeRuntime.setNodeValue(locals, composer, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeValue(materialized, composer, NodeProperties.setModifier)
                    // Content is invoked with only the composer and 0, with no scope receiver,
                    // unlike kind 5.
                    content.invoke(composer, 0)
                    composer.end(true)
                }
            }
        }
        // Every branch falls through to this return, so the result never depends on kind.
        return Unit
    }
}
