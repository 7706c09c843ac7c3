/*
 * Runs one of eight composable bodies, chosen by the tag fixed at construction, each time it is
 * called with a composer and a change mask. The two captured values are cast to whatever that
 * branch expects. Tags 0, 2, 4 and 6 pass their captures on to screen or sheet functions on
 * WalletScreens or OfferSheets. Tags 1 and 3, tag 5 and any other tag emit their content inline,
 * and skip it through the composer when the mask allows. Click handlers built inline are kept in
 * the composer's remembered-value slots, so they last across recompositions and are rebuilt only
 * when their inputs change.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import s0.a

/**
 * Holds a branch selector and two untyped captures. A capture of the wrong type for the tag is not
 * caught when the object is built. It throws ClassCastException only when invoke reaches that
 * branch.
 */
class ScreenContentLambda3(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    // The third argument is not used; only the tag selects the branch.
    constructor(first: Any?, second: Function<*>, flags: Int, tag: Int) : this(tag, first, second)

    /**
     * composerArg is always cast to the composer. changedArg is cast to Int only in branches 1, 3, 5 and the
     * default, and the other branches ignore it. Every branch returns the same result object.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot never written. Branches 1 and 5 compare
        // against it by identity to detect their first composition.
        val empty = Composer.Empty
        when (tag) {
            0 -> {
                // The forwarding branches ignore changedArg and make no skip check of their own.
                // The called function gets its own flag value instead.
                val client = first as AccountApiClient
                val content = second as Function2<*, *, *>
                val composer = composerArg as Composer
                WalletScreens.accountScreen(client, content, composer, v0.b_2.y(9))
                return Unit
            }
            1 -> {
                val coupon = first as Coupon
                val context = second as Context
                val composer = composerArg as Composer
                // A mask whose low two bits equal 2 passes false to shouldExecute, which leaves
                // the skip decision to the composer. For example, 2 or 6 may skip, while 0, 1 or 3
                // pass true and the body runs.
                val changed = changedArg as Int
                // Skip the body when nothing changed
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier: Modifier = androidx.compose.foundation.layout.b_2.f(
                        Modifier.fillMaxWidth(),
                        23
                    )
                    val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
                    val measurePolicy: MeasurePolicy = d0.t_2.a(Arrangement.Top, horizontalAlignment, composer, 48)
                    // The key hash and local map are read before the node is opened, so they
                    // describe this call site.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier: Modifier = h1.a_2.c(modifier, composer)
                    // Used only on the inserting path; a recomposition reuses the existing node.
                    val nodeFactory: () -> Any = f2.j.b
                    // startReusableNode() opens the node that the composer.endNode() call at the end of this block
                    // closes. Dropping either call leaves the group unbalanced.
                    composer.startReusableNode()
                    // On first insertion a new node is created from the factory. Otherwise the
                    // node already in the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(measurePolicy, composer, f2.j.f)
                    v0.b_2.w(localMap, composer, f2.j.e)
                    val setCompositeKeyHash: (Any?, Int) -> Unit = f2.j.g
                    // Comparing with the remembered value makes the update run only on insertion
                    // or when the stored hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materializedModifier, composer, f2.j.d)
                    OfferSheets.sectionLabel("EXACT COUPON CODE", composer, 6)
                    s0.j6_2.b(
                        coupon.code, null, 0L, x1.c_2.p(28), null, null, x1.c_2.p(2), 0L, 0, false, 0, 0,
                        null, composer, 12585984, 0, 130934
                    )
                    d0.c_2.d(androidx.compose.foundation.layout.c_2.d(Modifier, 15), composer)
                    // Remembered click handler, recreated when the context or coupon changes
                    val inputsChanged = composer.changedInstance(context) or composer.changedInstance(coupon)
                    var onClick = composer.rememberedValue()
                    // On the first pass onClick is the empty sentinel, so a handler is created.
                    // Later passes keep the same handler unless the context or coupon instance
                    // changed.
                    if (inputsChanged || onClick === empty) {
                        onClick = CouponActionLambda(context, coupon, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.b(
                        onClick as Function0<*>, null, false, null, null, null, null, null,
                        WalletScreens.couponButtonContent, composer, 805306368, 510
                    )
                    composer.endNode()
                } else {
                    // Leaves the content emitted on the previous pass as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val client = first as AccountApiClient
                val onResult = second as Function1<*, *>
                val composer = composerArg as Composer
                OfferSheets.accountSheet(client, onResult, composer, v0.b_2.y(9))
                return Unit
            }
            3 -> {
                val storeId = first as String
                // The state is only read here. Its value must be a Set, or the cast below throws.
                val favorites: State<Any?> = second as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Membership is checked twice, once for the icon and once for the label. With
                    // a set holding "s1" and storeId "s1", the first icon and "Unfavorite store"
                    // are chosen. An empty set gives the second icon and "Favorite store".
                    s0.i2_2.b(
                        if ((favorites.value as Set<*>).contains(storeId)) v8.a_2.t() else q8.d_2.K(),
                        if ((favorites.value as Set<*>).contains(storeId)) "Unfavorite store" else "Favorite store",
                        null, 0L, composer,
                        0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val coupon = first as Coupon
                val onAction = second as Function0<*>
                val composer = composerArg as Composer
                OfferSheets.couponSheet(coupon, onAction, composer, v0.b_2.y(9))
                return Unit
            }
            5 -> {
                val state = first as v0.c1_2<*>
                val selectedTab: State<Any?> = second as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The action is only shown on these tabs
                    if (listOf("Today", "Wallet").contains(selectedTab.value as String)) {
                        // Each path opens a group with its own key. The single composer.endReplaceGroup()
                        // below closes whichever one was opened.
                        composer.startReplaceGroup(-1847962445)
                        // The handler is rebuilt when state differs from the value compared on the
                        // previous pass, or on the first pass.
                        val stateChanged = composer.changed(state)
                        var onClick = composer.rememberedValue()
                        if (stateChanged || onClick === empty) {
                            onClick = StateActionLambda(state, 5)
                            composer.updateRememberedValue(onClick)
                        }
                        s0.e2_2.a(
                            onClick as Function0<*>, null, null, (composer.consume(s0.f1_2.a) as ColorScheme).a, 0L, null, composer,
                            12582912
                        )
                    } else {
                        // A different key from the shown branch lets the composer treat switching
                        // tabs as replacing the group, instead of matching old slots against new
                        // ones.
                        composer.startReplaceGroup(-1452099497)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val bitmap = first as Bitmap
                val onAction = second as Function0<*>
                val composer = composerArg as Composer
                // Same forwarding pattern as tags 0, 2 and 4, but with a different flag argument.
                WalletScreens.bitmapScreen(bitmap, onAction, composer, v0.b_2.y(433))
                return Unit
            }
            else -> {
                // Every tag outside 0 to 6, including negative values, lands here. Both captures
                // must be Function0.
                val firstAction = first as Function0<*>
                val secondAction = second as Function0<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val arrangement: Arrangement.Horizontal = Arrangement.Start
                    // Both actions go into an ActionPairContentLambda built with tag 0. That
                    // lambda is passed as content along with the composer and a fixed integer key.
                    d0.c_2.c(
                        null, d0.g_2(10), d0.g_2(8), null, 0, 0,
                        d1.l_2.d(1495640358, ActionPairContentLambda(firstAction, secondAction, 0), composer),
                        composer, 1573296, 57
                    )
                } else {
                    // When skipped, the action pair content is not rebuilt, and the earlier output
                    // stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
