/*
 * Supplies one of two kinds of button content, chosen by index, through a three-argument invoke
 * that always returns Unit. Index 0 passes a label built from merchantName to s0.j6_2.b. Every
 * other index passes merchantName itself with a modifier taken from the row scope, then calls
 * s0.i2_2.b with g8.b_2.l(). In both branches these calls run only when composer.O returns true;
 * otherwise composer.R is called.
 */
package app.offers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.a
import v0.*

/**
 * Index 0 shows a connect label. Any other index shows the unmodified merchant name followed by an
 * icon, and requires scope to be a RowScope (d0.l1_2).
 */
class ConnectButtonContent(
    @JvmField val merchantName: String,
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any {
        when (index) {
            0 -> {
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Only the first character changes, so "shop" gives "Connect Shop", and an
                    // empty name gives "Connect " with its trailing space.
                    val displayName = merchantName.replaceFirstChar { it.uppercase() }
                    s0.j6_2.b(
                        "Connect $displayName",
                        null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070,
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val row = scope as d0.l1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                // Records whether the row scope changed when the caller did not say
                if ((changed and 6) == 0) {
                    // Worked case: flags 16 with composer.g(row) false become 18, and 18 and 0x13
                    // is 18, so the test below gets false as its second argument. With g true the
                    // flags become 20, 20 and 0x13 is 16, and that argument is true.
                    changed = changed or if (composer.g(row)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = Modifier
                    val rowModifier = row.a(modifier)
                    s0.j6_2.b(
                        merchantName,
                        rowModifier, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131068,
                    )
                    s0.i2_2.b(
                        g8.b_2.l(),
                        null,
                        androidx.compose.foundation.layout.c_2.j(modifier, 16),
                        0L,
                        composer,
                        432,
                        8,
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
