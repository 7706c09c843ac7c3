// Adapter: the code's name u0.s_2 for material3's ColorSchemeKeyTokens as the ints the code passes to s0.f1_2.c
// (ordinals of the code's material3, see there): `e` and `f` are OnSurfaceVariant, NavigationBarItem's unselected
// icon and text colours.
package u0

object s_2 {
    @JvmField
    val e: Int = 19

    @JvmField
    val f: Int = 19
}
