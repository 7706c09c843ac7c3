/*
 * One invoke dispatches on the index fixed at construction to one of twelve composable bodies (0
 * to 11), and any other index takes the default column. Every body first asks shouldExecute
 * whether to run and otherwise skips to the group end. Button bodies keep their click or change
 * handler in the composer's remembered slot so later runs reuse it. Bodies 8 and the default emit
 * a layout node themselves and fill in its measure policy, locals, key hash and modifier before
 * emitting their child texts.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable content lambdas that share one class; [index] selects the body.
 */
class ShoppingScreenContent2(
    state: MutableState<*>,
    index: Int
) : (Any?, Any?) -> Any? {

    /**
     * Chooses the branch. An index outside 0 to 11 does not fail but renders the default
     * title-and-subtitle column.
     */
    private val index: Int = index
    /**
     * Shared by all branches but read as different types. It is cast to String in 1, 4, 6, 10 and
     * the default, and to Boolean in 11. Elsewhere it is passed untyped into callbacks. A value of
     * the wrong type, or null where a String is cast, makes composition throw.
     */
    private val state: MutableState<*> = state

    /**
     * composerArg must be a Composer and changedArg an Int, or the casts throw ClassCastException. Every branch
     * returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Sentinel that rememberedValue returns when nothing is cached for the slot yet. It is
        // compared by identity, so a cached callback is never mistaken for it.
        val empty = Composer.Empty
        val state = this@ShoppingScreenContent2.state
        when (index) {
            0 -> {
                // Every branch uses this same test on the two low bits of changed. For changed =
                // 2, (2 and 3) is 2, so the first argument is false and the second 0. For changed
                // = 3 they are true and 1.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // True when state differs from the value the composer recorded at this
                    // position on the previous run.
                    val stateChanged = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    // A new callback is built when changed(state) is true or nothing is cached yet.
                    // Otherwise the one from an earlier call is reused. Cases 2 and 3 follow the
                    // same rule.
                    if (stateChanged || onClick === empty) {
                        // This tag and the tags in cases 2, 3, 5 and 8 (2, 3, 19 and 25) are the
                        // only difference between their callbacks. The tags go to the same
                        // OffersActionCallback class.
                        onClick = OffersActionCallback(state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.confirmButtonLabel, composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The state value is spliced into a fixed sentence. A null or non-String value
                    // throws here before any text is emitted.
                    s0.j6_2.b(
                        "Stop reading " + (state.value as String) + " and revoke its permission. Choose whether to keep its saved coupons. Your other connected accounts are unchanged.",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val stateChanged = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = OffersActionCallback(state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.primaryDialogButtonLabel, composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val stateChanged = composer.changed(state)
                    var onClick: Any? = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = OffersActionCallback(state, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.secondaryDialogButtonLabel, composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Shows the state value as-is, without the surrounding sentence case 1 adds.
                    s0.j6_2.b(
                        state.value as String, null, 0L, 0L, null,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick: Any? = composer.rememberedValue()
                    // There is no changed(state) check here, unlike cases 0, 2 and 3. Once cached, the
                    // callback keeps the state it was built with, even if a different state
                    // arrives later. Cases 6, 8 and 9 behave the same way.
                    if (onClick === empty) {
                        onClick = OffersActionCallback(state, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.closeButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Read on every run, so the field's text follows the state even though its
                    // change callback below is built only once.
                    val storeName = state.value as String
                    var onValueChange: Any? = composer.rememberedValue()
                    if (onValueChange === empty) {
                        // Change handler with tag 9 over the same state. It is cached on first
                        // composition and then reused.
                        onValueChange = SelectOfferCallback(state, 9)
                        composer.updateRememberedValue(onValueChange)
                    }
                    s0.g4_2.a(
                        storeName, onValueChange as Function1<*, *>, null, false, null,
                        ScreenLambdas.textFieldLabel, null, null, null, null, null, null, null, false,
                        0, 0, null, null, composer, 1572912, 0, 8388540
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Built on every run of this branch. The modifier is padded with 12 and 4, and
                    // the content wraps a new ButtonContent(state, 10) via d1.l_2.d.
                    Containers.container(
                        h1.a_2.a(
                            androidx.compose.foundation.layout.b_2.g(Modifier, 12, 4),
                            d0.w1_2(3, 1)
                        ), false, null,
                        d1.l_2.d(-882066684, ButtonContent(state, 10), composer), composer, 3072, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same node sequence as the default branch. The differences are this padded
                    // modifier, horizontal centering and a 48 flag passed to the measure policy.
                    val modifier = androidx.compose.foundation.layout.b_2.f(Modifier, 18)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val measurePolicy = d0.t_2.a(Arrangement.Top, horizontalAlignment, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier = h1.a_2.c(modifier, composer)
                    val nodeFactory = f2.j.b
                    // Node setup runs in a fixed order. First startReusableNode(), then create or reuse the node,
                    // then write the measure policy, locals, key hash and modifier, then emit the
                    // children, and endNode() last. The default branch repeats the same sequence.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // Only while inserting, that is, when this position is composed for the
                        // first time. On later runs useNode reuses the node already there.
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(measurePolicy, composer, f2.j.f)
                    v0.b_2.w(currentCompositionLocalMap, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    // The key hash is written only when inserting is true or the stored value differs from
                    // compositeKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materializedModifier, composer, f2.j.d)
                    // The title is emitted before the button, and both sit between the modifier
                    // write and endNode().
                    s0.j6_2.b(
                        "Find your next stop", null, 0L,
                        0L, u2.k.e, null, 0L, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038
                    )
                    // Cached once, with tag 25, like case 5. The rememberedValue call in the
                    // key-hash check above runs only when inserting is false, because of the
                    // short-circuiting ||.
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = OffersActionCallback(state, 25)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.nextStopButtonLabel, composer, 805306374, 510
                    )
                    // Pairs with startReusableNode above. Both calls sit inside the shouldExecute
                    // branch, so a skipped run opens and closes no node.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onClick: Any? = composer.rememberedValue()
                    if (onClick === empty) {
                        // This branch alone uses WebViewNavigation (tag 3) instead of an action
                        // callback. It is cached once and never rebuilt for a new state.
                        onClick = WebViewNavigation(state, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.l(
                        onClick as Function0<*>, null, false, null,
                        null, null, ScreenLambdas.webViewButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Same text source as case 4, but with 2 and 1 where case 4 passes 0 and 0,
                    // and different trailing flags.
                    s0.j6_2.b(
                        state.value as String, null, 0L, 0L, null,
                        null, 0L, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120830
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The state is cast to Boolean once for the icon and once for the description.
                    // True pairs v8.a_2.t() with "Unfavorite store"; false pairs q8.d_2.K() with
                    // "Favorite store".
                    s0.i2_2.b(
                        if (state.value as Boolean) v8.a_2.t() else q8.d_2.K(),
                        if (state.value as Boolean) "Unfavorite store" else "Favorite store",
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The default column is top-arranged and start-aligned on a bare Modifier,
                    // unlike case 8's padded, centered column.
                    val measurePolicy = d0.t_2.a(
                        Arrangement.Top,
                        Alignment.Start, composer, 0
                    )
                    val compositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier =
                        h1.a_2.c(Modifier, composer)
                    val nodeFactory = f2.j.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(measurePolicy, composer, f2.j.f)
                    v0.b_2.w(currentCompositionLocalMap, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materializedModifier, composer, f2.j.d)
                    // The title uses titleSmall and the subtitle labelSmall of the same typography
                    // local.
                    val text = state.value as String
                    val typographyLocal = s0.p6_2.a
                    s0.j6_2.b(
                        text, null, 0L, 0L, null,
                        null, 0L, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    // Fixed subtitle under the state-driven title. Both texts are emitted inside
                    // the node, before endNode closes it.
                    s0.j6_2.b(
                        "Secure shopping session", null, 0L,
                        0L, null, null, 0L, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as Typography).labelSmall, composer, 6, 0, 65534
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
