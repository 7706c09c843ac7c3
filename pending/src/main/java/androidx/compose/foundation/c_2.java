package androidx.compose.foundation;

import core.IndicationLayout;

import interaction.InteractionSource;

import modifier.BoxLayout;
import modifier.LayoutModifier;

import composition.CompositionLocal;

import ui.Indication;
import ui.IndicationDefaults;
import ui.IndicationInstance;

public abstract class c_2 {
    /**
     * A composition local whose default is IndicationDefaults.Default.
     */
    public static final CompositionLocal a;

    static {
        IndicationDefaults LocalIndication = IndicationDefaults.Default;
        a = new CompositionLocal(LocalIndication);
    }

    /**
     * A null indication returns the modifier unchanged. An IndicationInstance gets its own
     * element, and any other indication is wrapped in a layout node.
     */
    public static final LayoutModifier a(LayoutModifier layoutModifier, InteractionSource interactionSource, Indication indication) {
        if (indication == null) {
            return layoutModifier;
        }
        if (indication instanceof IndicationInstance) {
            return layoutModifier.then(new IndicationModifierElement(interactionSource, (IndicationInstance) indication));
        }
        return BoxLayout.layout(layoutModifier, new IndicationLayout(3, indication, interactionSource));
    }
}
