/*
 * Builds Modifier chains for backgrounds, click handling, focus and scrolling, and tests whether a
 * key event should trigger a click. Each method appends its result to the caller's modifier,
 * either with then or through BoxLayout.layout. The methods that take an int mask read set bits as
 * "use the default" for particular parameters. d forwards to c, and no method keeps state between
 * calls.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.ScrollableState;

import android.view.KeyEvent;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import overscroll.OverscrollKt;

import modifier.BoxLayout;
import androidx.compose.ui.Modifier;


import androidx.compose.ui.semantics.Role;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;

import kotlin.jvm.functions.Function0;

import input.AddOfferIcons;
import input.KeyMappings;

import ui.EdgeEffects;
import ui.ScrollDefaults;
import ui.SemanticsClickableNode;

public abstract class a_2 {
    public static Modifier a(Modifier layoutModifier, Brush brush, Shape shape, int mask) {
        Shape rectangleShape;
        // Bit 2 of the mask discards the given shape and uses the rectangle shape instead. For
        // example, mask 3 has bit 2 set and gets a rectangle, while mask 1 keeps the caller's
        // shape.
        if ((mask & 2) != 0) {
            rectangleShape = RectangleShapeKt.getRectangleShape();
        } else {
            rectangleShape = shape;
        }
        // Passes color 0L together with the brush, so the brush fills the background.
        Modifier background = layoutModifier.then(FoundationModifiers.background(0L, brush, rectangleShape));
        return background;
    }

    public static final Modifier b(Modifier layoutModifier, long color, Shape shape) {
        // Counterpart of a for a solid color: the brush is null and the given shape is used as is,
        // with no mask default.
        Modifier backgroundElement = FoundationModifiers.background(color, null, shape);
        return layoutModifier.then(backgroundElement);
    }

    public static final Modifier c(Modifier layoutModifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        Modifier then;
        // Takes one of three paths. An IndicationNodeFactory goes straight into clickable. A null
        // indication yields clickable with no indication. Any other indication is attached apart
        // from the click handling.
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory indicationInstance = (IndicationNodeFactory) indication;
            then = FoundationModifiers.clickable(interactionSource, indicationInstance, enabled, onClickLabel, role, onClick);
        } else {
            if (indication == null) {
                then = FoundationModifiers.clickable(interactionSource, null, enabled, onClickLabel, role, onClick);
            } else {
                Modifier fillModifier = Modifier.Companion;
                if (interactionSource != null) {
                    // With a shared interaction source, c_2.a attaches the indication to that
                    // source and a clickable with no indication follows, so both react to the same
                    // interactions.
                    then = c_2.a(fillModifier, interactionSource, indication).then(FoundationModifiers.clickable(interactionSource, null, enabled, onClickLabel, role, onClick));
                } else {
                    // Without an interaction source, the indication and click arguments are handed
                    // to b_2 through BoxLayout.layout.
                    then = BoxLayout.layout(fillModifier, new b_2(indication, enabled, onClickLabel, role, onClick));
                }
            }
        }
        // Whichever branch ran, the result is appended after the caller's modifier, so modifiers
        // the caller already set stay earlier in the chain.
        return layoutModifier.then(then);
    }

    public static Modifier d(Modifier layoutModifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick, int mask) {
        // Bit 16 of the mask drops the role, so mask 16 passes role null. The click label is
        // always null on this path.
        if ((mask & 16) != 0) {
            role = null;
        }
        return c(layoutModifier, interactionSource, indication, enabled, null, role, onClick);
    }

    public static Modifier e(Modifier layoutModifier, String label, Role role, Function0 onClick, int mask) {
        String clickLabel;
        Role clickRole = null;
        // Bit 2 of the mask clears the label and bit 4 clears the role. For example, mask 6 clears
        // both, and mask 0 keeps both.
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

    public static final Modifier f(Modifier layoutModifier, boolean enabled, MutableInteractionSource interactionSource) {
        Modifier focusableElement;
        // When disabled, the empty Modifier.Companion is appended, so the chain is left unchanged.
        if (enabled) {
            focusableElement = new FocusableElement(interactionSource);
        } else {
            focusableElement = Modifier.Companion;
        }
        return layoutModifier.then(focusableElement);
    }

    public static final boolean g(KeyEvent keyEvent) {
        long keyCodeOf = AddOfferIcons.keyCodeOf(keyEvent);
        int unusedKey = KeyMappings.KEY_UNUSED;
        // Returns true only for Enter, numpad Enter, Space or D-pad center, and false for any
        // other key.
        if (!KeyMappings.matches(keyCodeOf, KeyMappings.ENTER) && !KeyMappings.matches(keyCodeOf, KeyMappings.NUMPAD_ENTER) && !KeyMappings.matches(keyCodeOf, KeyMappings.SPACE) && !KeyMappings.matches(keyCodeOf, KeyMappings.DPAD_CENTER)) {
            return false;
        }
        return true;
    }

    public static Modifier h(Modifier layoutModifier, ScrollableState scrollableState, Orientation orientation, boolean enabled, FlingBehavior flingBehavior, MutableInteractionSource interactionSource, boolean reverseScrolling, OverscrollEffect overscrollEffect) {
        float thickness = ScrollDefaults.Thickness;
        Modifier fillModifier = Modifier.Companion;
        Modifier edgeModifier;
        // Any orientation other than Vertical gets the horizontal edge effect.
        if (orientation == Orientation.Vertical) {
            edgeModifier = OverscrollKt.rememberOverscrollEffect(fillModifier, EdgeEffects.Vertical);
        } else {
            edgeModifier = OverscrollKt.rememberOverscrollEffect(fillModifier, EdgeEffects.Horizontal);
        }
        // The overscroll edge modifier is placed before the scrolling container element in the
        // chain.
        return layoutModifier.then(edgeModifier).then(new ScrollingContainerElement(scrollableState, orientation, enabled, reverseScrolling, flingBehavior, interactionSource, null, false, overscrollEffect));
    }
}
