/*
 * Restart callback for two button composables. It stores their arguments, and invoke calls
 * AppearanceButton when variant is 0 and AppearanceOutlinedButton for any other variant. Both
 * calls get the same text, click handler, modifier, enabled flag, icon and defaults. Before that,
 * the stored changed value gets its lowest bit set and goes through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.offers;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProcessStep implements Function2 {
    /**
     * 0 selects AppearanceButton; every other value, for example 1, selects
     * AppearanceOutlinedButton.
     */
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final int changed;
    public final int defaults;

    public ProcessStep(String text, Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.ui.graphics.vector.ImageVector icon, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the button composable selected by the variant
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Example: a changed value of 4 becomes 5 before updateChangedFlags adjusts
                    // it.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AppearanceKt.AppearanceButton(text, this.onClick, modifier, enabled, icon, composer, flags, defaults);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AppearanceKt.AppearanceOutlinedButton(text, this.onClick, modifier, enabled, icon, composer, flags, defaults);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
