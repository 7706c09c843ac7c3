// Stand-in: the composed factory of foundation's `Modifier.indication` for an indication that is no node
// factory (c_2.a; kind 3 of a merged class, the only kind called).
package core

import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Draws [indication] for [interactionSource], made by the library in composition. */
class IndicationLayout(
    @JvmField val kind: Int,
    @JvmField val indication: Indication,
    @JvmField val interactionSource: InteractionSource,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        Modifier.indication(interactionSource, indication)
}
