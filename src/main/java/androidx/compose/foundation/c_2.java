/*
 * Holds the indication composition local and attaches an indication to a modifier. A null
 * indication leaves the modifier unchanged, and an IndicationNodeFactory becomes an
 * IndicationModifierElement. Any other indication goes through BoxLayout.layout with an
 * IndicationLayout.
 */
package androidx.compose.foundation;

import core.IndicationLayout;

import androidx.compose.foundation.interaction.InteractionSource;

import modifier.BoxLayout;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.CompositionLocal;


public abstract class c_2 {
    public static final CompositionLocal a;

    static {
        Indication LocalIndication = DefaultDebugIndication.INSTANCE;
        // Filled once when the class loads, from IndicationKt's local indication.
        a = IndicationKt.getLocalIndication();
    }

    public static final Modifier a(Modifier layoutModifier, InteractionSource interactionSource, Indication indication) {
        if (indication == null) {
            return layoutModifier;
        }
        if (indication instanceof IndicationNodeFactory) {
            return layoutModifier.then(new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication));
        }
        return BoxLayout.layout(layoutModifier, new IndicationLayout(3, indication, interactionSource));
    }
}
