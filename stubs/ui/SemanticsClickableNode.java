// Stand-in: the composed factory of foundation's `clickable(enabled, onClickLabel, role, onClick)` (a_2.e), which
// takes the indication the composition provides (LocalIndication).
package ui;

import androidx.compose.foundation.FoundationModifiers;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SemanticsClickableNode implements Function3<Modifier, Composer, Integer, Modifier> {
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Function0 onClick;

    public SemanticsClickableNode(boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer changed) {
        // The composer goes unused, so this stub reads no LocalIndication, unlike foundation's
        // composed factory, which reads it while composing.
        return FoundationModifiers.clickable(enabled, onClickLabel, role, onClick);
    }
}
