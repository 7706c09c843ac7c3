package app.offers;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v0.ChangedFlags;
import androidx.compose.runtime.Composer;

/**
 * Wraps a section composable so it can be re-run. Index 0 draws SectionBody; any other value draws
 * SectionTitle.
 */
public final class ActionLambda implements Function2 {
    public final int index;
    public final String text;
    public final int changed;

    /**
     * The second argument is the change flags and the third is the branch index.
     */
    public ActionLambda(String str, int i, int i2) {
        this.index = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before update, so changed 6 becomes 7.
        int flags = ChangedFlags.update(this.changed | 1);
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
