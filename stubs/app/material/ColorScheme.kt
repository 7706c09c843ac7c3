// Adapter: the invented name app.material.ColorScheme for androidx.compose.material3.ColorScheme, as the colour roles
// Java reads as packed longs. `tintColor` is a role names.md leaves unidentified; here it is `primary`, the scheme's
// accent colour, which fits the Add coupon icon it tints.
package app.material

/** The colours of a material3 [androidx.compose.material3.ColorScheme] that the code reads. */
class ColorScheme(scheme: androidx.compose.material3.ColorScheme) {
    /** `primary`. */
    @JvmField
    val tintColor: Long = scheme.primary.value.toLong()
}
