/*
 * Supplies the content for one of thirty fixed slots, picked by index: twenty-nine numbered
 * branches for 0 through 28 and a last branch that takes every other value, negative ones
 * included. Each invoke never reads its first argument, reads a Composer from its second and an
 * Int of flags from its third, and asks composer.shouldExecute whether to emit, calling
 * skipToGroupEnd otherwise. Most branches pass one label string to s0.j6_2.b; a few emit an icon,
 * call OfferSheets helpers or make several calls in a row. Index 3 keeps the only state that
 * outlives a call: an icon cached in the shared field o6.f_2.c.
 */
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contents of the offer screens' buttons and list items, picked by [index].
 */
class OfferActionButtons(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Always returns Unit, whether it emitted anything or skipped. If p2 is not a Composer or p3
     * is not an Int, the cast throws before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // index is a val, so one instance takes the same branch on every call; different content
        // needs a different instance.
        when (index) {
            0 -> {
                val composer = p2 as Composer
                // The first argument in the test below is false only when bit 4 is set and bit 0
                // is clear. For example, 16 gives false, while 0, 1 and 17 give true. Every branch
                // repeats the same mask.
                val changed = p3 as Int
                // Skips when the group is unchanged
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The single-label branches pass identical arguments apart from the string, so
                    // changing any shared argument means editing every one of them.
                    s0.j6_2.b("Show verified barcode", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    // When shouldExecute returns false, the label call is left out and
                    // skipToGroupEnd is called instead, so this group's earlier output stays in
                    // place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Enlarge for checkout", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 2 makes three calls in this order: the label, then d0.c_2.d with a 10
                    // dp wide modifier, then the OpenInNew icon with a 17 dp size modifier.
                    s0.j6_2.b("Open merchant", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    d0.c_2.d(Modifier.width(10.dp), composer)
                    // The icon call passes null as its second argument and 0L as its fourth, with
                    // flags 432 and 8, the same values as the icon call in index 3.
                    s0.i2_2.b(Icons.Filled.OpenInNew, null, Modifier.size(17.dp), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // "Filled.Schedule" icon, built once and cached
                    var icon = o6.f_2.c
                    // The null test makes construction run once. o6.f_2.c belongs to another
                    // class, so the first index-3 call from any instance that passes shouldExecute
                    // builds the icon, and every later call from any instance reuses it.
                    if (icon == null) {
                        // Edits to these arguments or to the path data reach only an icon that is
                        // not yet cached, because a non-null o6.f_2.c skips this whole block.
                        val builder = t1.e_2("Filled.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = t1.g0_2.a
                        val color = o1.o_2.b
                        val fill = o1.k0_2(color)
                        // The calls below on path are made in this order before path.b is handed
                        // to t1.e_2.a at the end of the first group.
                        val path = qb.c_2(20)
                        path.t(11.99f, 2.0f)
                        path.g(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.y(4.47f, 10.0f, 9.99f, 10.0f)
                        path.g(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                        path.x(17.52f, 2.0f, 11.99f, 2.0f)
                        path.e()
                        path.t(12.0f, 20.0f)
                        path.h(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                        path.y(3.58f, -8.0f, 8.0f, -8.0f)
                        path.y(8.0f, 3.58f, 8.0f, 8.0f)
                        path.y(-3.58f, 8.0f, -8.0f, 8.0f)
                        path.e()
                        // path.b is cast to ArrayList<*> for this call, so at run time it must be
                        // an ArrayList or the cast throws.
                        t1.e_2.a(builder, path.b as ArrayList<*>, 0, fill)
                        // The second group gets its own o1.k0_2, built from the same color,
                        // instead of reusing fill.
                        val nodesFill = o1.k0_2(color)
                        // Seven entries are added in order, ending with t1.j.c, and the list goes
                        // to t1.e_2.a just as path.b did, with the same 0 argument.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(t1.n_2(12.5f, 7.0f))
                        nodes.add(t1.l_2(11.0f))
                        nodes.add(t1.z_2(6.0f))
                        nodes.add(t1.u_2(5.25f, 3.15f))
                        nodes.add(t1.u_2(0.75f, -1.23f))
                        nodes.add(t1.u_2(-4.5f, -2.67f))
                        nodes.add(t1.j.c)
                        t1.e_2.a(builder, nodes, 0, nodesFill)
                        // The field is set only after builder.b() returns, so o6.f_2.c stays null
                        // until a complete value exists; if building throws, the next call tries
                        // again.
                        icon = builder.b()
                        o6.f_2.c = icon
                    }
                    // Unlike index 2, the icon comes before the label and there is no d0.c_2.d
                    // call between them; the label itself starts with a space.
                    s0.i2_2.b(icon, null, Modifier.size(17.dp), 0L, composer, 432, 8)
                    s0.j6_2.b(" Remind me", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Schedule reminder", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Edit offer details", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Plan a trip to this store", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("View source evidence", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 23 has the same label, so indexes 8 and 23 give identical output.
                    s0.j6_2.b("Send report", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 9 passes a title, a body string and OfferIcons.OfferDocument to
                    // OfferSheets.infoCard with flags 438.
                    OfferSheets.infoCard("Nothing in this view yet", "Try another filter, or save a coupon.", OfferIcons.OfferDocument, composer, 438)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 10 emits OfferSheets.eyebrow before the headline; the \n in the
                    // headline puts a line break inside one string.
                    OfferSheets.eyebrow("A BETTER START TO CHECKOUT", composer, 6)
                    // Here the fourth and eighth arguments are x1.c_2.p(31) and x1.c_2.p(37), and
                    // the three trailing ints (3078, 6, 130038) differ from the plain label calls'
                    // 6, 0, 131070.
                    s0.j6_2.b("Shop with an\noffer in mind.", null, 0L, x1.c_2.p(31), null, null, 0L, x1.c_2.p(37), 0, false, 0, 0, null, composer, 3078, 6, 130038)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 17 repeats this label exactly.
                    s0.j6_2.b("Find my offers", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Indexes 12 and 13 are plain labels; index 2 uses similar merchant wording
                    // but adds the d0.c_2.d call and the icon.
                    s0.j6_2.b("Open merchant externally", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Open separate shopping session", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 14 uses OfferIcons.ShieldPerson with the same flags as index 9, 438;
                    // its body is a single string holding three sentences.
                    OfferSheets.infoCard(
                        "You stay in charge of checkout",
                        "Copy and merchant launch are available. No live merchant checkout has been certified for automatic application in this build. Shopping-session cookies are separate from your browser.",
                        OfferIcons.ShieldPerson,
                        composer,
                        438,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 15 makes three calls in order: the eyebrow, then the headline, then
                    // OfferSheets.supportingText.
                    OfferSheets.eyebrow("LESS SEARCHING. MORE GOING.", composer, 6)
                    s0.j6_2.b("What\u2019s the plan?", null, 0L, x1.c_2.p(31), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062)
                    // supportingText receives only the string and flags 6, like eyebrow above.
                    OfferSheets.supportingText("Ask about the offers you already have.", composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("OK", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Find my offers", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Show partner offers", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Claim sponsored offer", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Hide this partner", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Report this offer", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Copy sponsored code", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Output is identical to index 8.
                    s0.j6_2.b("Send report", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Index 28 shows the same "Cancel" label, so indexes 24 and 28 give identical
                    // output.
                    s0.j6_2.b("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Refresh", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This class has no click handling, so nothing here tells indexes 26 and 27
                    // apart beyond their label text.
                    s0.j6_2.b("Disconnect, keep coupons", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Disconnect and delete imported coupons", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Cancel", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by any index outside 0 to 28, for example 29 or -1; adding a case for
                // such a number takes it away from this branch.
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    s0.j6_2.b("Grant foreground location", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
