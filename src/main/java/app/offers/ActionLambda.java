/*
 * Draws one text section in a composition. invoke casts its first argument to a Composer and
 * ignores the changed integer it is given. It then draws either a section body or a section title
 * from the captured text, using flags built from the captured changed value.
 */
package app.offers;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
    public final int index;
    public final String text;
    public final int changed;

    public ActionLambda(String text, int changed, int index) {
        this.index = index;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the update, so a captured changed value of 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (i) {
            case 0:
                OfferSheets.SectionBody(this.text, composer, flags);
                break;
            default:
                OfferSheets.SectionTitle(this.text, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
