package app.offers

import androidx.compose.ui.Modifier as FillElement
import d0.LayoutWeight.LayoutWeightElement
import id.a
import id.b
import s0.X
import s0.h
import s0.l
import v0.*

/**
 * Composable content blocks that all read a single state holder; [variant] picks the block.
 */
class OffersScreenContent(@JvmField val state: v0.u0_2<*>, @JvmField val variant: Int) :
    wd.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Each variant is one self-contained block. Any variant outside 0 to 13 falls to the else
     * branch, the search bar row. o3 must be a v0.n_2 and o4 an Int, or the casts throw
     * ClassCastException. o2 is never read, and every path returns unit.
     */
    override fun b(o2: Any?, o3: Any?, o4: Any?): Any? {
        val empty = v0.k.a
        val modifier = h1.o_2.a
        val unit = id.o_2.a
        when (variant) {
            0 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                // The second argument is true unless the bits under mask 0x11 equal exactly 16.
                // For example, flags 16 gives false and flags 17 gives true. When O returns false,
                // the branch emits nothing and calls R() instead.
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // An empty list shows "Connect Gmail". One or more entries show the wording
                    // for adding another account.
                    s0.j6_2.b(
                        if ((state.value as List<*>).isEmpty()) "Connect Gmail" else "Connect another Gmail account",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            1 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    s0.j6_2.b(
                        if (fe.k.i0(state.value as String)) "Create forwarding address"
                        else "Replace forwarding address",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            2 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val value = state.value as String
                    val changed = composer.g(state)
                    var onValueChange = composer.L()
                    // The handler is rebuilt only when g reports that state changed or the slot is
                    // empty. Otherwise the instance from L() is reused as is.
                    if (changed || onValueChange === empty) {
                        onValueChange = StateChangeHandler(state, 10)
                        composer.g0(onValueChange)
                    }
                    s0.g4_2.a(
                        value, onValueChange as wd.c_2<*, *>, androidx.compose.foundation.layout.c_2.a, false, null,
                        null, OffersComposableSingletons.textFieldLabel, OffersComposableSingletons.textFieldPlaceholder,
                        null, null, null, null, null, true, 0, 0, j0.e_2.a(13), null, composer,
                        113246592, 12582912, 6159992
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            3 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val rowModifier = o6.f_2.E(modifier, o6.f_2.D(composer), false)
                    val rowPolicy = d0.i1_2.a(d0.g_2(7), h1.c_2.t, composer, 6)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    // Z opens this node and the p(true) after the children closes it. When
                    // composer.O is set, the node is created from factory; otherwise j0 is called.
                    // Adding or removing either call unbalances the group.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    // The key hash is written when composer.O is set or when the stored value from
                    // L() differs from P, so an unchanged hash is not rewritten.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // W opens a group around the loop and p(false) at the end closes it. It must
                    // stay ahead of the first item and be closed before the p(true) of the row.
                    composer.W(-1798244056)
                    for (filter in yd.a_2.K(
                        arrayOf(
                            "All", "In store", "Online", "Expiring",
                            "Favorite stores", "Pinned", "Review", "Used", "Expired", "Hidden"
                        )
                    ) as List<String>) {
                        // Selection is an exact string match against the display label. Renaming a
                        // label leaves a stored value that matches nothing.
                        val selected = (state.value as String) == filter
                        // The non-short-circuit or runs both g calls on every pass. Switching to
                        // || would skip the second call whenever state alone reports a change,
                        // which changes the sequence of calls the composer sees.
                        val changed = composer.g(state) or composer.g(filter)
                        var onClick = composer.L()
                        // The click handler stored in the slot is reused. A new one is built and
                        // stored with g0 only when state or this filter changed, or when the slot
                        // still holds the empty marker.
                        if (changed || onClick === empty) {
                            onClick = OptionSelectHandler(filter, state, 1)
                            composer.g0(onClick)
                        }
                        s0.c1_2.b(
                            selected, onClick as wd.a_2<*>, d1.l_2.d(-366590200, OptionLabel(filter, 2), composer),
                            null, false, null, null, null, null, null, composer, 384, 4088
                        )
                    }
                    // p(false) closes the loop group, then p(true) closes the row node.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return unit
            }
            4 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val value = state.value as String
                    // The option pairing an empty key with "All stores" is placed ahead of the
                    // store names from StoreDirectory.
                    val options = jd.y_2.G(jd.y_2.D(id.i_2("", "All stores")), StoreDirectory.storeNames)
                    val changed = composer.g(state)
                    var onSelect = composer.L()
                    if (changed || onSelect === empty) {
                        onSelect = StateChangeHandler(state, 11)
                        composer.g0(onSelect)
                    }
                    OffersSections.dropdownField("Store", value, options, onSelect as wd.c_2<*, *>, composer, 6)
                } else {
                    composer.R()
                }
                return unit
            }
            5 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(1 and flags, (flags and 0x11) != 16)) {
                    OffersSections.valueSection(state.value as String, composer, 0)
                } else {
                    composer.R()
                }
                return unit
            }
            6 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The nested block is this class with variant 8 over the same state, so its
                    // content is the text from branch 8.
                    s0.q4_2.c(
                        null, null, null, null, null,
                        d1.l_2.d(-32632598, OffersScreenContent(state, 8), composer), composer, 196608, 31
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            7 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    s0.j6_2.b(
                        "Plan a trip to " + StoreDirectory.storeNames.get(state.value as String), null, 0L, 0L, null,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            8 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    s0.j6_2.b(
                        state.value as String, androidx.compose.foundation.layout.b_2.f(modifier, 20), 0L,
                        x1.c_2.p(15), null, null, 0L, x1.c_2.p(23), 0, false, 0, 0, null, composer, 3120, 6, 130036
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            9 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The text takes weight 1 so the icon button stays at the end of the row.
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 12)
                    val centerVertically = h1.c_2.u
                    val rowPolicy = d0.i1_2.a(d0.j.a, centerVertically, composer, 48)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    val value = state.value as String
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    s0.j6_2.b(
                        value, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, 0L, 0, false, 0,
                        0, (composer.k(s0.p6_2.a) as s0.o6_2).l, composer, 0, 0, 65532
                    )
                    val changed = composer.g(state)
                    var onClick = composer.L()
                    if (changed || onClick === empty) {
                        onClick = StateClickHandler(state, 16)
                        composer.g0(onClick)
                    }
                    s0.q4_2.g(
                        onClick as wd.a_2<*>, null, false, null, OffersComposableSingletons.iconButtonContent,
                        composer, 196608
                    )
                    // Only the row node was opened here, so a single p(true) closes it.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return unit
            }
            10 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The column fills its parent, and the icon options are stacked inside it.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a
                    val columnPolicy = d0.i1_2.a(d0.j.a, h1.c_2.t, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val materialized = h1.a_2.c(fillModifier, composer)
                    val factory = f2.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.b_2.w(columnPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    // This group wraps the option loop, and the p(false) after the loop closes it.
                    composer.W(-1360715384)
                    // Each option pairs a label in a with an icon in b. The label is both the
                    // displayed text and the value compared against state.
                    for (option in OffersSections.iconOptions as List<id.i_2<*, *>>) {
                        val label = option.a as String
                        val icon = option.b as t1.f_2
                        val selected = (state.value as String) == label
                        val changed = composer.g(state) or composer.g(label)
                        var onClick = composer.L()
                        if (changed || onClick === empty) {
                            onClick = OptionSelectHandler(label, state, 0)
                            composer.g0(onClick)
                        }
                        val onClickAction = onClick as wd.a_2<*>
                        val iconContent = d1.l_2.d(1143620540, fe.t_2(icon, 3), composer)
                        val labelContent = d1.l_2.d(1860219839, OptionLabel(label, 1), composer)
                        val colorSchemeLocal = s0.f1_2.a
                        var indicatorColor = (composer.k(colorSchemeLocal) as s0.d1_2).h
                        var overrideColor = o1.o_2.g
                        val colorScheme = composer.k(colorSchemeLocal) as s0.d1_2
                        // Default item colors are built once and cached on the color scheme
                        var defaults = colorScheme.X
                        if (defaults == null) {
                            val selectedIcon = s0.f1_2.c(colorScheme, 15)
                            val selectedText = s0.f1_2.c(colorScheme, 18)
                            val indicator = s0.f1_2.c(colorScheme, 32)
                            val unselectedKey = u0.s_2.e
                            val unselectedIcon = s0.f1_2.c(colorScheme, unselectedKey)
                            val unselectedTextKey = u0.s_2.f
                            val unselectedText = s0.f1_2.c(colorScheme, unselectedTextKey)
                            // Disabled colors come from the same keys as the unselected ones,
                            // scaled by a 0.38 factor.
                            val disabledIcon = o1.o_2.b(0.38f, s0.f1_2.c(colorScheme, unselectedKey))
                            val disabledText = o1.o_2.b(0.38f, s0.f1_2.c(colorScheme, unselectedTextKey))
                            defaults = s0.n3_2(
                                selectedIcon, selectedText, indicator, unselectedIcon, unselectedText,
                                disabledIcon, disabledText
                            )
                            // Once stored on the scheme, later items in this loop and later passes
                            // reuse defaults. A different scheme instance builds its own.
                            colorScheme.X = defaults
                        }
                        // 16L marks a color as unset. Any other overrideColor replaces every
                        // selected, unselected and disabled color. At 16L, each slot takes its
                        // value from defaults.
                        val selectedIconColor = if (overrideColor != 16L) overrideColor else defaults.a
                        val selectedTextColor = if (overrideColor != 16L) overrideColor else defaults.b
                        // The indicator comes from field h of the scheme, not from overrideColor,
                        // and falls back to defaults.c only when it is 16L.
                        if (indicatorColor == 16L) {
                            indicatorColor = defaults.c
                        }
                        val unselectedIconColor = if (overrideColor != 16L) overrideColor else defaults.d
                        val unselectedTextColor = if (overrideColor != 16L) overrideColor else defaults.e
                        val disabledIconColor = if (overrideColor != 16L) overrideColor else defaults.f
                        // overrideColor is reused as the last slot, the disabled text color. At
                        // 16L it becomes defaults.g, so it no longer holds the override after this
                        // line.
                        if (overrideColor == 16L) {
                            overrideColor = defaults.g
                        }
                        s0.w3_2.a(
                            selected, onClickAction, iconContent, null, false, labelContent, false,
                            s0.n3_2(
                                selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                                unselectedTextColor, disabledIconColor, overrideColor
                            ),
                            composer, 1575942
                        )
                    }
                    composer.p(false)
                    // p(false) closes the loop group, then p(true) closes the column node.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return unit
            }
            11 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // A null area fails at the !! below with a NullPointerException. A radius
                    // strictly above 15000.0 asks the user to zoom in. Exactly 15000.0 still shows
                    // "Search this area".
                    val area = state.value as MapArea?
                    s0.j6_2.b(
                        if (area!!.radiusMeters > 15000.0) "Zoom in to search" else "Search this area", null, 0L, 0L,
                        null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            12 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    s0.j6_2.b(
                        if (state.value as Boolean)
                            "No usable offers match these stores. Turn off My offers to explore."
                        else "No stores found here. Search a retailer or another area.",
                        androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 12, 1), 0L, 0L, null, null, 0L, 0L,
                        0, false, 0, 0, null, composer, 48, 0, 131068
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            13 -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    s0.i2_2.b(nc.c_2.q(), null, androidx.compose.foundation.layout.c_2.j(modifier, 18), 0L, composer, 432, 8)
                    s0.j6_2.b(
                        if (state.value as Boolean) " Finding\u2026" else " Website", null, 0L,
                        0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
                return unit
            }
            else -> {
                val composer = o3 as v0.n_2
                val flags = o4 as Int
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The row fills its parent through c_2.a and is padded by 14 on all sides via
                    // b_2.f.
                    val rowModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.layout.c_2.a, 14
                    )
                    val centerVertically = h1.c_2.u
                    val rowPolicy = d0.i1_2.a(d0.g_2(10), centerVertically, composer, 54)
                    val compositeKeyHash = composer.P
                    val locals = composer.m()
                    val materialized = h1.a_2.c(rowModifier, composer)
                    val factory = f2.j.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.b_2.w(rowPolicy, composer, f2.j.f)
                    v0.b_2.w(locals, composer, f2.j.e)
                    val setCompositeKeyHash = f2.j.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        n3.g_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.b_2.w(materialized, composer, f2.j.d)
                    s0.i2_2.b(
                        p8.c_2.J(), "Search stores or places",
                        androidx.compose.foundation.layout.c_2.j(modifier, 22), 0L, composer, 432, 8
                    )
                    // When fe.k.i0 is true for the query, a fixed prompt is shown; otherwise the
                    // query itself.
                    val text = if (fe.k.i0(state.value as String)) "Search stores, offers or places"
                    else state.value as String
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    s0.j6_2.b(
                        text, LayoutWeightElement(1.0f, true), 0L, x1.c_2.p(14), null, null, 0L, 0L, 0,
                        false, 2, 0, null, composer, 3072, 3072, 122868
                    )
                    s0.i2_2.b(g8.b_2.l(), null, androidx.compose.foundation.layout.c_2.j(modifier, 18), 0L, composer, 432, 8)
                    // Only the row node was opened here, so a single p(true) closes it.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return unit
            }
        }
    }
}
