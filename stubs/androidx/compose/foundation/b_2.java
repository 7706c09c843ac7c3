// Stand-in: the code's name androidx.compose.foundation.b_2 for the composed factory of foundation's clickable with an
// indication that is no node factory and no interaction source (a_2.c): the library makes both in composition.
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class b_2 implements Function3<Modifier, Composer, Integer, Modifier> {
    public final Indication indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Function0 onClick;

    public b_2(Indication indication, boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer changed) {
        return FoundationModifiers.clickable(null, indication, enabled, onClickLabel, role, onClick);
    }
}
