package androidx.compose.foundation;

import core.Orientation;
import core.ScrollState;
import core.ScrollableState;

import android.view.KeyEvent;

import interaction.MutableInteractionSource;

import overscroll.OverscrollKt;

import modifier.BoxLayout;
import modifier.FillModifier;
import modifier.LayoutModifier;

import shapes.ShapeSource;

import semantics.Role;

import graphics.Brush;
import graphics.Shape;
import graphics.ShapeDefaults;

import functions.Function0;

import input.AddOfferIcons;
import input.KeyMappings;

import ui.EdgeEffects;
import ui.Indication;
import ui.IndicationInstance;
import ui.OverscrollEffect;
import ui.ScrollDefaults;
import ui.SemanticsClickableNode;

public abstract class a_2 {
    /**
     * Bit 2 of mask means no shape was given, so a rectangle is used. The brush form passes 0L as
     * the color.
     */
    public static LayoutModifier a(LayoutModifier layoutModifier, Brush brush, ShapeSource shape, int mask) {
        Shape rectangleShape;
        if ((mask & 2) != 0) {
            rectangleShape = ShapeDefaults.RectangleShape;
        } else {
            rectangleShape = shape;
        }
        LayoutModifier background = layoutModifier.then(new BackgroundElement(0L, brush, rectangleShape, 1));
        return background;
    }

    public static final LayoutModifier b(LayoutModifier layoutModifier, long color, Shape shape) {
        BackgroundElement backgroundElement = new BackgroundElement(color, null, shape, 2);
        return layoutModifier.then(backgroundElement);
    }

    /**
     * An IndicationInstance goes straight into the click element. A null indication gives a click
     * element with no indication. Any other indication is chained before the click element on the
     * same interaction source. Without a source, both are left to a layout node.
     */
    public static final LayoutModifier c(LayoutModifier layoutModifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        LayoutModifier then;
        if (indication instanceof IndicationInstance) {
            IndicationInstance indicationInstance = (IndicationInstance) indication;
            then = new ClickableElement(interactionSource, indicationInstance, enabled, onClickLabel, role, onClick);
        } else {
            if (indication == null) {
                then = new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick);
            } else {
                FillModifier fillModifier = FillModifier.Default;
                if (interactionSource != null) {
                    then = c_2.a(fillModifier, interactionSource, indication).then(new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick));
                } else {
                    then = BoxLayout.layout(fillModifier, new b_2(indication, enabled, onClickLabel, role, onClick));
                }
            }
        }
        return layoutModifier.then(then);
    }

    /**
     * Bit 16 of mask drops the role. The click label is always null on this path.
     */
    public static LayoutModifier d(LayoutModifier layoutModifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick, int mask) {
        if ((mask & 16) != 0) {
            role = null;
        }
        return c(layoutModifier, interactionSource, indication, enabled, null, role, onClick);
    }

    /**
     * Bit 2 of mask clears the label and bit 4 clears the role. The semantics node is always
     * enabled.
     */
    public static LayoutModifier e(LayoutModifier layoutModifier, String label, Role role, Function0 onClick, int mask) {
        String clickLabel;
        Role clickRole = null;
        if ((mask & 2) != 0) {
            clickLabel = null;
        } else {
            clickLabel = label;
        }
        if ((mask & 4) == 0) {
            clickRole = role;
        }
        return BoxLayout.layout(layoutModifier, new SemanticsClickableNode(true, clickLabel, clickRole, onClick));
    }

    /**
     * When disabled, the empty default modifier is chained, so no focus node is added.
     */
    public static final LayoutModifier f(LayoutModifier layoutModifier, boolean enabled, MutableInteractionSource interactionSource) {
        LayoutModifier focusableElement;
        if (enabled) {
            focusableElement = new FocusableElement(interactionSource);
        } else {
            focusableElement = FillModifier.Default;
        }
        return layoutModifier.then(focusableElement);
    }

    /**
     * Returns true only for Enter, numpad Enter, Space and D-pad center.
     */
    public static final boolean g(KeyEvent keyEvent) {
        long keyCodeOf = AddOfferIcons.keyCodeOf(keyEvent);
        int unusedKey = KeyMappings.KEY_UNUSED;
        if (!KeyMappings.matches(keyCodeOf, KeyMappings.ENTER) && !KeyMappings.matches(keyCodeOf, KeyMappings.NUMPAD_ENTER) && !KeyMappings.matches(keyCodeOf, KeyMappings.SPACE) && !KeyMappings.matches(keyCodeOf, KeyMappings.DPAD_CENTER)) {
            return false;
        }
        return true;
    }

    /**
     * The edge effect follows the orientation. It is chained before the scrolling container
     * element.
     */
    public static LayoutModifier h(LayoutModifier layoutModifier, ScrollableState scrollableState, Orientation orientation, boolean enabled, ScrollState scrollState, MutableInteractionSource interactionSource, boolean reverseScrolling, OverscrollEffect overscrollEffect) {
        float thickness = ScrollDefaults.Thickness;
        FillModifier fillModifier = FillModifier.Default;
        LayoutModifier edgeModifier;
        if (orientation == Orientation.Vertical) {
            edgeModifier = OverscrollKt.rememberOverscrollEffect(fillModifier, EdgeEffects.Vertical);
        } else {
            edgeModifier = OverscrollKt.rememberOverscrollEffect(fillModifier, EdgeEffects.Horizontal);
        }
        return layoutModifier.then(edgeModifier).then(new ScrollingContainerElement(scrollState, orientation, scrollableState, interactionSource, overscrollEffect, enabled, reverseScrolling));
    }
}
