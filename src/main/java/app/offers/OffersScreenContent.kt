/*
 * Shows one of fifteen Compose blocks for an offers screen, chosen by the variant given at
 * construction, and every block reads the same MutableState. Each invoke call casts its second
 * argument to the Composer and its third to change flags, asks the composer whether to run, and
 * otherwise skips to the group end. Blocks that react to input keep their handlers in the
 * composer's remembered slots, so a handler survives recomposition until its inputs change. Row
 * blocks open a reusable node, write the policy, locals, key hash and modifier into it, emit their
 * children and close it with endNode(). Variant 6 nests variant 8 of this same class around the
 * same state.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import d0.LayoutWeight.LayoutWeightElement
import s0.X
import s0.h

/**
 * Composable content blocks that all read a single state holder; [variant] picks the block.
 */
class OffersScreenContent(@JvmField val state: MutableState<*>, @JvmField val variant: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each variant is one self-contained block. Any variant outside 0 to 13 falls to the else
     * branch, the search bar row. p2 must be a Composer and p3 an Int, or the casts throw
     * ClassCastException. p1 is never read, and every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the marker that a never-written remembered slot returns. Each handler
        // check below compares against it with ===, so a slot is filled on the first composition
        // even when changed reports false.
        val empty = Composer.Empty
        // Every branch does its own p2 and p3 casts and runs the same shouldExecute test, so a
        // change to that test has to be repeated in each of the fifteen branches.
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                // The first argument is true unless the bits under mask 0x11 equal exactly 16.
                // For example, flags 16 gives false and flags 17 gives true. When shouldExecute returns false,
                // the branch emits nothing and calls skipToGroupEnd() instead.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State must hold a List here, or the cast throws ClassCastException. The
                    // label depends only on emptiness: an empty list gives Connect Gmail, while a
                    // list with one or more accounts gives Connect another Gmail account. The same
                    // trailing arguments appear in variants 1, 7, 11 and 13.
                    s0.j6_2.b(
                        if ((state.value as List<*>).isEmpty()) "Connect Gmail" else "Connect another Gmail account",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    // Skipping keeps the slots and nodes from the last run, so the label stays
                    // whatever was emitted when this block last executed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State must hold a String here. isBlank counts whitespace-only text as blank,
                    // so a value of three spaces still shows Create forwarding address, and any
                    // visible character switches the label to Replace forwarding address.
                    s0.j6_2.b(
                        if ((state.value as String).isBlank()) "Create forwarding address"
                        else "Replace forwarding address",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The field shows the current String on each pass. Edits reach state only
                    // through the remembered handler, which is built from state with 10.
                    val value = state.value as String
                    // changed receives the state holder itself, not its value, so writing a new
                    // value into the same holder does not on its own rebuild the handler.
                    val changed = composer.changed(state)
                    var onValueChange = composer.rememberedValue()
                    // The handler is rebuilt only when changed reports that state changed or the slot is
                    // empty. Otherwise the instance from rememberedValue() is reused as is.
                    if (changed || onValueChange === empty) {
                        onValueChange = StateChangeHandler(state, 10)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Arguments are positional: the value first, the remembered handler second and
                    // the full-width modifier third. The label and placeholder content come from
                    // OffersComposableSingletons in the seventh and eighth positions.
                    s0.g4_2.a(
                        value, onValueChange as Function1<*, *>, Modifier.fillMaxWidth(), false, null,
                        null, OffersComposableSingletons.textFieldLabel, OffersComposableSingletons.textFieldPlaceholder,
                        null, null, null, null, null, true, 0, 0, j0.e_2.a(13), null, composer,
                        113246592, 12582912, 6159992
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The row modifier is built by o6.f_2.E from Modifier and a value that
                    // o6.f_2.D reads from the composer. It is materialized against the composer
                    // below before being written into the node.
                    val rowModifier = o6.f_2.E(Modifier, o6.f_2.D(composer), false)
                    // Chips are spaced 7.dp apart and aligned to the top. The policy is written
                    // into the node only after the node has been created or reused.
                    val rowPolicy = d0.i1_2.a(Arrangement.spacedBy(7.dp), Alignment.Top, composer, 6)
                    // The key hash, locals and materialized modifier are captured before
                    // startReusableNode and written into the node right after createNode or
                    // useNode.
                    val compositeKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    // startReusableNode opens this node and the endNode() after the children closes it. When
                    // composer.inserting is set, the node is created from factory; otherwise useNode is called.
                    // Adding or removing either call unbalances the group.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each v0.b_2.w call pairs a value with an f2.j setter. The order is policy,
                    // locals, key hash, then modifier, and every row branch here uses this same
                    // order.
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    // The key hash is written when composer.inserting is set or when the stored value from
                    // rememberedValue() differs from compoundKeyHash, so an unchanged hash is not rewritten.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // startReplaceGroup opens a group around the loop and endReplaceGroup() at the end closes it. It must
                    // stay ahead of the first item and be closed before the endNode() of the row.
                    composer.startReplaceGroup(-1798244056)
                    // The ten labels are fixed and a new list is built on each pass. Each label is
                    // both the text compared with state and the value handed to its handler, so
                    // renaming a label changes which stored value selects it.
                    for (filter in listOf(
                        "All", "In store", "Online", "Expiring",
                        "Favorite stores", "Pinned", "Review", "Used", "Expired", "Hidden"
                    )) {
                        // state.value is read on every iteration, and String equality is
                        // case-sensitive. If state holds a string that matches none of the ten
                        // labels, no chip is selected.
                        val selected = (state.value as String) == filter
                        // The non-short-circuit or runs both changed calls on every pass. Switching to
                        // || would skip the second call whenever state alone reports a change,
                        // which changes the sequence of calls the composer sees.
                        val changed = composer.changed(state) or composer.changed(filter)
                        var onClick = composer.rememberedValue()
                        // The click handler stored in the slot is reused. A new one is built and
                        // stored with updateRememberedValue only when state or this filter changed, or when the slot
                        // still holds the empty marker.
                        if (changed || onClick === empty) {
                            onClick = OptionSelectHandler(filter, state, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        // The selected flag and the remembered handler go in positionally. The
                        // chip label is OptionLabel for this filter with 2, wrapped by d1.l_2.d
                        // under a fixed key.
                        s0.c1_2.b(
                            selected, onClick as Function0<*>, d1.l_2.d(-366590200, OptionLabel(filter, 2), composer),
                            null, false, null, null, null, null, null, composer, 384, 4088
                        )
                    }
                    // endReplaceGroup() closes the loop group, then endNode() closes the row node.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val value = state.value as String
                    // The All stores entry comes first, followed by StoreDirectory.storeNames.
                    // Kotlin's map plus keeps insertion order, and a key found in both maps takes
                    // the storeNames label but stays in its first position.
                    val options = mapOf(Pair("", "All stores")) + StoreDirectory.storeNames
                    val changed = composer.changed(state)
                    var onSelect = composer.rememberedValue()
                    // As in variant 2, a new StateChangeHandler is stored only when state changed
                    // or the slot is still empty. Here it is built with 11 instead of 10.
                    if (changed || onSelect === empty) {
                        onSelect = StateChangeHandler(state, 11)
                        composer.updateRememberedValue(onSelect)
                    }
                    // The options map is rebuilt on every pass and is not remembered. Only the
                    // selection handler is kept across recompositions.
                    OffersSections.dropdownField("Store", value, options, onSelect as Function1<*, *>, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, 1 and flags)) {
                    // Only the current String is passed, with no handler, so valueSection gets the
                    // value and not the state holder.
                    OffersSections.valueSection(state.value as String, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The content is a new OffersScreenContent for variant 8 around the same
                    // state, so state must hold a String here as well. It is wrapped by d1.l_2.d
                    // under a fixed key and passed in the sixth position.
                    s0.q4_2.c(
                        null, null, null, null, null,
                        d1.l_2.d(-32632598, OffersScreenContent(state, 8), composer), composer, 196608, 31
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State holds a key into StoreDirectory.storeNames, and the name found for
                    // that key is appended to the prefix. The lookup runs again on every pass.
                    s0.j6_2.b(
                        "Plan a trip to " + StoreDirectory.storeNames.get(state.value as String), null, 0L, 0L, null,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State is shown as it stands, padded by 20.dp on all sides. The values
                    // x1.c_2.p(15) and x1.c_2.p(23) fill the fourth and eighth positions.
                    s0.j6_2.b(
                        state.value as String, Modifier.padding(20.dp), 0L,
                        x1.c_2.p(15), null, null, 0L, x1.c_2.p(23), 0, false, 0, 0, null, composer, 3120, 6, 130036
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The row is padded by 12.dp and its children are centered vertically. The
                    // text comes first, then the icon button, both inside this one node.
                    val rowModifier = Modifier.padding(12.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = d0.i1_2.a(d0.j.a, centerVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    val value = state.value as String
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the text weight 1 with fill set, so it
                    // takes the width the icon button leaves. Its style is bodySmall from the
                    // Typography read through s0.p6_2.a.
                    s0.j6_2.b(
                        value, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, 0L, 0, false, 0,
                        0, (composer.consume(s0.p6_2.a) as Typography).bodySmall, composer, 0, 0, 65532
                    )
                    val changed = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // The handler is built from state with 16 and follows the same rebuild
                        // rule as the other handlers. It is the only action in this row.
                        onClick = StateClickHandler(state, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from OffersComposableSingletons.iconButtonContent.
                    // The remembered handler is passed first.
                    s0.q4_2.g(
                        onClick as Function0<*>, null, false, null, OffersComposableSingletons.iconButtonContent,
                        composer, 196608
                    )
                    // Only the row node was opened here, so a single endNode() closes it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The row fills its parent, and the icon options are laid out in it.
                    val fillModifier: Modifier = Modifier.fillMaxWidth()
                    // Options align to the top, and d0.j.a is passed as the horizontal
                    // arrangement. The flags value 0 is what this branch passes.
                    val rowPolicy = d0.i1_2.a(d0.j.a, Alignment.Top, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = h1.a_2.c(fillModifier, composer)
                    val factory = f2.j.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // This group wraps the option loop, and the endReplaceGroup() after the loop closes it.
                    composer.startReplaceGroup(-1360715384)
                    // Each option pairs a label in first with an icon in second. The label is both the
                    // displayed text and the value compared against state.
                    for (option in OffersSections.iconOptions as List<Pair<*, *>>) {
                        val label = option.first as String
                        val icon = option.second as ImageVector
                        // Every option whose label equals state's String is shown as selected. The
                        // same label is also passed to OptionSelectHandler with 0.
                        val selected = (state.value as String) == label
                        val changed = composer.changed(state) or composer.changed(label)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = OptionSelectHandler(label, state, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as Function0<*>
                        // The icon content wraps fe.t_2 built with the icon and 3, and the label
                        // content wraps OptionLabel with 1. Each of the two d1.l_2.d calls uses
                        // its own fixed key.
                        val iconContent = d1.l_2.d(1143620540, fe.t_2(icon, 3), composer)
                        val labelContent = d1.l_2.d(1860219839, OptionLabel(label, 1), composer)
                        val colorSchemeLocal = s0.f1_2.a
                        // The indicator color starts as the scheme's h field and overrideColor
                        // starts as o1.o_2.g. Each is replaced from the defaults only when it
                        // equals 16L.
                        var indicatorColor = (composer.consume(colorSchemeLocal) as ColorScheme).h
                        var overrideColor = o1.o_2.g
                        val colorScheme = composer.consume(colorSchemeLocal) as ColorScheme
                        // Default item colors are built once and cached on the color scheme
                        var defaults = colorScheme.X
                        // The cache check is made on the scheme instance read just above, so a
                        // different ColorScheme instance builds and stores its own set on its
                        // first use.
                        if (defaults == null) {
                            val selectedIcon = s0.f1_2.c(colorScheme, 15)
                            val selectedText = s0.f1_2.c(colorScheme, 18)
                            val indicator = s0.f1_2.c(colorScheme, 32)
                            val unselectedKey = u0.s_2.e
                            val unselectedIcon = s0.f1_2.c(colorScheme, unselectedKey)
                            val unselectedTextKey = u0.s_2.f
                            val unselectedText = s0.f1_2.c(colorScheme, unselectedTextKey)
                            // The two disabled colors reuse the unselected keys and pass the
                            // result with 0.38f to o1.o_2.b, so they follow the unselected colors
                            // of the same scheme.
                            val disabledIcon = o1.o_2.b(0.38f, s0.f1_2.c(colorScheme, unselectedKey))
                            val disabledText = o1.o_2.b(0.38f, s0.f1_2.c(colorScheme, unselectedTextKey))
                            defaults = s0.n3_2(
                                selectedIcon, selectedText, indicator, unselectedIcon, unselectedText,
                                disabledIcon, disabledText
                            )
                            colorScheme.X = defaults
                        }
                        // 16L is the value that means no override. When overrideColor equals 16L,
                        // each of these five colors takes its own defaults field, so the selected
                        // icon gets defaults.a and the disabled icon gets defaults.f. Any other
                        // value is used for all five.
                        val selectedIconColor = if (overrideColor != 16L) overrideColor else defaults.a
                        val selectedTextColor = if (overrideColor != 16L) overrideColor else defaults.b
                        // The indicator has its own source and falls back to defaults.c only when
                        // the scheme's h field equals 16L, whatever overrideColor holds.
                        if (indicatorColor == 16L) {
                            indicatorColor = defaults.c
                        }
                        val unselectedIconColor = if (overrideColor != 16L) overrideColor else defaults.d
                        val unselectedTextColor = if (overrideColor != 16L) overrideColor else defaults.e
                        val disabledIconColor = if (overrideColor != 16L) overrideColor else defaults.f
                        // overrideColor is replaced only after the five picks above, so defaults.g
                        // reaches only the last color slot. Moving this block earlier would make
                        // all five picks take defaults.g.
                        if (overrideColor == 16L) {
                            overrideColor = defaults.g
                        }
                        // A new s0.n3_2 with the resolved colors is built for each item. The
                        // cached defaults object is never passed directly.
                        s0.w3_2.a(
                            selected, onClickAction, iconContent, null, false, labelContent, false,
                            s0.n3_2(
                                selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                                unselectedTextColor, disabledIconColor, overrideColor
                            ),
                            composer, 1575942
                        )
                    }
                    composer.endReplaceGroup()
                    // endReplaceGroup() closes the loop group, then endNode() closes the row node.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State must hold a MapArea, and area!! throws NullPointerException when it
                    // holds null. A radius of 20000.0 gives Zoom in to search, while exactly
                    // 15000.0 still gives Search this area because the test is strictly greater.
                    val area = state.value as MapArea?
                    s0.j6_2.b(
                        if (area!!.radiusMeters > 15000.0) "Zoom in to search" else "Search this area", null, 0L, 0L,
                        null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // State must hold a Boolean. True gives the My offers message and false gives
                    // the no-stores message. This call passes vertical padding of 12.dp, so its
                    // trailing values differ from the plain text calls.
                    s0.j6_2.b(
                        if (state.value as Boolean)
                            "No usable offers match these stores. Turn off My offers to explore."
                        else "No stores found here. Search a retailer or another area.",
                        Modifier.padding(vertical = 12.dp), 0L, 0L, null, null, 0L, 0L,
                        0, false, 0, 0, null, composer, 48, 0, 131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The 18.dp icon comes before the text, and the leading space in both labels
                    // separates the text from the icon.
                    s0.i2_2.b(nc.c_2.q(), null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    // True shows Finding followed by an ellipsis, and false shows Website.
                    s0.j6_2.b(
                        if (state.value as Boolean) " Finding\u2026" else " Website", null, 0L,
                        0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The row fills its parent's width and is padded by 14 on all sides.
                    val rowModifier = Modifier.fillMaxWidth().padding(14.dp)
                    val centerVertically = Alignment.CenterVertically
                    // Children are spaced 10.dp apart and centered vertically: first a 22.dp icon,
                    // then the weighted text, then an 18.dp icon.
                    val rowPolicy = d0.i1_2.a(Arrangement.spacedBy(10.dp), centerVertically, composer, 54)
                    val compositeKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // The leading icon passes Search stores or places as its second argument,
                    // while the trailing icon below passes null there.
                    s0.i2_2.b(
                        p8.c_2.J(), "Search stores or places",
                        Modifier.size(22.dp), 0L, composer, 432, 8
                    )
                    // When the query is blank, a fixed prompt is shown; otherwise the
                    // query itself.
                    val text = if ((state.value as String).isBlank()) "Search stores, offers or places"
                    else state.value as String
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With weight 1 and fill set, the text takes the width between the two icons.
                    // state.value is read again for the text, so a value that is not a String
                    // throws ClassCastException at the blank check.
                    s0.j6_2.b(
                        text, LayoutWeightElement(1.0f, true), 0L, x1.c_2.p(14), null, null, 0L, 0L, 0,
                        false, 2, 0, null, composer, 3072, 3072, 122868
                    )
                    s0.i2_2.b(g8.b_2.l(), null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    // Only the row node was opened here, so a single endNode() closes it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
