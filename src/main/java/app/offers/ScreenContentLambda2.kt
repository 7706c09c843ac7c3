/*
 * Implements a two-argument composable body that picks its content by kind. Kind 0 passes
 * colorScheme, typography and content to s0.l2_2.a together with a shape set whose corner sizes
 * follow palette.isRounded(). Kind 1 forwards the item list, the two callbacks and the query to
 * OfferSheets.offerSheet. Any other kind builds two nested layout nodes holding a title that names
 * the store, a fixed explanation line and action buttons. Three of these buttons are cached on
 * first composition, and a fourth appears only when the activity intent carries a non-empty code.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.renvavan.ShoppingActivity

import java.util.ArrayList

class ScreenContentLambda2 : Function2<Any?, Any?, kotlin.Unit> {
    /**
     * 0 selects the themed wrapper, 1 the offer sheet, and any other value the copy panel.
     */
    val kind: Int
    /**
     * Holds a SkinLook for kind 0, an ArrayList for kind 1 and the store key String for other
     * kinds.
     */
    val payload: Any
    /**
     * Holds a ColorScheme for kind 0, the onSelect callback for kind 1 and the ShoppingActivity
     * for other kinds.
     */
    val scope: Any
    /**
     * Holds the Typography for kind 0, the query String for kind 1 and the copied state holder for
     * other kinds.
     */
    val label: Any
    /**
     * Holds the ComposableLambda content for kind 0, the onAction callback for kind 1 and the
     * cleared state holder for other kinds.
     */
    val onClick: Any

    constructor(
        payload: Any,
        scope: Any,
        label: Any,
        onClick: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.scope = scope
        this.label = label
        this.onClick = onClick
    }

    /**
     * Builds kind 1 from typed arguments; variant is not stored in any field.
     */
    constructor(
        items: ArrayList<*>,
        onSelect: Function1<*, *>,
        query: String,
        onAction: Function1<*, *>,
        variant: Int,
    ) : this(
        payload = items,
        scope = onSelect,
        label = query,
        onClick = onAction,
        kind = 1,
    )

    override fun invoke(composerValue: Any?, changedValue: Any?): kotlin.Unit {
        when (kind) {
            0 -> {
                val palette = payload as SkinLook
                val colorScheme = scope as ColorScheme
                val typography = label as Typography
                val content = onClick as ComposableLambda
                val composer = composerValue as Composer
                val flags: Int = changedValue as Int
                // When composer.shouldExecute returns false, composer.skipToGroupEnd() runs and nothing is emitted. The
                // first argument is false only when the two low bits of flags equal 2.
                if (composer.shouldExecute(
                    (flags and 3) != 2,
                    flags and 1,
                )) {
                    // Worked example: with isRounded() true, the five entries get 8f, 12, the
                    // medium shape, 26f and 30f; with false, they get 2f, 3, the medium shape, 6f
                    // and 8f. The second entry takes an Int and the others a Float.
                    val shapes = s0.b5_2(
                        j0.e_2.a(if (palette.isRounded()) 8f else 2f),
                        j0.e_2.a(if (palette.isRounded()) 12 else 3),
                        palette.mediumShape(),
                        j0.e_2.a(if (palette.isRounded()) 26f else 6f),
                        j0.e_2.a(if (palette.isRounded()) 30f else 8f),
                    )
                    s0.l2_2.a(colorScheme, shapes, typography, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            1 -> {
                val items = payload as ArrayList<*>
                val onSelect = scope as Function1<*, *>
                val query = label as String
                val onAction = onClick as Function1<*, *>
                val composer = composerValue as Composer
                // This branch does not read changedValue; it calls offerSheet on every invocation,
                // with v0.b_2.y(1) as the last argument.
                OfferSheets.offerSheet(
                    items,
                    onSelect,
                    query,
                    onAction,
                    composer,
                    v0.b_2.y(1),
                )
                return kotlin.Unit
            }
            else -> {
                val store = payload as String
                val context = scope as ShoppingActivity
                val copied = label as MutableState<Any?>
                val cleared = onClick as MutableState<Any?>
                val composer = composerValue as Composer
                val flags: Int = changedValue as Int
                if (composer.shouldExecute(
                    (flags and 3) != 2,
                    flags and 1,
                )) {
                    val paddedModifier = androidx.compose.foundation.layout.b_2.f(Modifier, 14f)
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    val columnPolicy = d0.t_2.a(
                        verticalArrangement,
                        horizontalAlignment,
                        composer,
                        0,
                    )
                    // Node setup order is startReusableNode, then insert with createNode(nodeFactory) or reuse with useNode,
                    // then measure policy, locals, key hash and modifier. The key hash is set only
                    // when inserting or when the stored value differs.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = h1.a_2.c(paddedModifier, composer)
                    // This factory and the four setters below are reused for the inner node.
                    val nodeFactory = f2.j.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = f2.j.f
                    v0.b_2.w(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = f2.j.e
                    v0.b_2.w(columnLocals, composer, setLocals)
                    val setKeyHash = f2.j.g
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        n3.g_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = f2.j.d
                    v0.b_2.w(columnModifier, composer, setModifier)
                    // Appends the store's entry from StoreNames.labels to a fixed prefix.
                    val title = "Copy assistance \u00b7 " + StoreNames.labels.get(store)
                    val typographyLocal = s0.p6_2.a
                    s0.j6_2.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(typographyLocal) as Typography).labelLarge,
                        composer,
                        0,
                        0,
                        65534,
                    )
                    s0.j6_2.b(
                        "This checkout has no certified automation. Sign-in and cart state are separate from your browser.",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(typographyLocal) as Typography).bodySmall,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // The inner node is built with d0.g_2(4f) as its first argument and the same
                    // horizontal alignment; everything emitted up to the first endNode belongs to
                    // it.
                    val rowPolicy = d0.t_2.a(d0.g_2(4f), horizontalAlignment, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = h1.a_2.c(Modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(rowPolicy, composer, setMeasurePolicy)
                    v0.b_2.w(rowLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        n3.g_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.b_2.w(rowModifier, composer, setModifier)
                    val empty = Composer.Empty
                    // Each rememberedValue call reads the next cached slot, so these blocks must
                    // keep this order. The first three actions have no inputs to compare, so they
                    // are built once, and later changes of the copied or cleared holder objects do
                    // not rebuild them.
                    var firstAction = composer.rememberedValue()
                    if (firstAction == empty) {
                        // ModalLambda gets kind 8 here and kind 9 in the next block, both over
                        // copied.
                        firstAction = ModalLambda(copied, 8)
                        composer.updateRememberedValue(firstAction)
                    }
                    s0.q4_2.l(
                        firstAction as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ClipboardHelper.firstActionLabel,
                        composer,
                        805306374,
                        510,
                    )
                    var secondAction = composer.rememberedValue()
                    if (secondAction == empty) {
                        secondAction = ModalLambda(copied, 9)
                        composer.updateRememberedValue(secondAction)
                    }
                    s0.q4_2.l(
                        secondAction as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ClipboardHelper.secondActionLabel,
                        composer,
                        805306374,
                        510,
                    )
                    var thirdAction = composer.rememberedValue()
                    if (thirdAction == empty) {
                        // The only cached action that also receives cleared.
                        thirdAction = LimitLambda(copied, cleared, 3)
                        composer.updateRememberedValue(thirdAction)
                    }
                    s0.q4_2.l(
                        thirdAction as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ClipboardHelper.thirdActionLabel,
                        composer,
                        805306374,
                        510,
                    )
                    // The code button shows only when the intent extra code is non-null and
                    // non-empty. It is read again on every pass, and both branches open a group
                    // that their own endReplaceGroup() closes.
                    val code = context.intent.getStringExtra("code")
                    if (code != null && code.length != 0) {
                        composer.startReplaceGroup(-1447517527)
                        // The code action is rebuilt when the activity instance changes.
                        val changedActivity = composer.changedInstance(context)
                        var codeAction = composer.rememberedValue()
                        if (changedActivity || codeAction == empty) {
                            codeAction = ShoppingActivityLambda(context, 0)
                            composer.updateRememberedValue(codeAction)
                        }
                        s0.q4_2.b(
                            codeAction as Function0<*>,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ClipboardHelper.codeActionLabel,
                            composer,
                            805306368,
                            510,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1923267548)
                        composer.endReplaceGroup()
                    }
                    // Closes the row, then the column, matching the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
        }
    }
}
