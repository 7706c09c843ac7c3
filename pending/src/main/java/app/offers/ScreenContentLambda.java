package app.offers;

/**
 * Re-invokes ConnectionSettings with the same captured arguments when its group is recomposed.
 */
public final class ScreenContentLambda implements wd.e_2 {
    public final int changedFlags;
    public final int mask;
    public final wd.a_2 onBack;
    public final AccountDeleter owner;
    public final wd.e_2 content;
    public final wd.a_2 onConfirm;
    public final wd.a_2 onCancel;

    public ScreenContentLambda(AccountDeleter owner, int mask, wd.a_2 onBack, wd.e_2 content, wd.a_2 onConfirm, wd.a_2 onCancel, int changedFlags) {
        this.owner = owner;
        this.mask = mask;
        this.onBack = onBack;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.n_2 composer = (v0.n_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before v0.b_2.y derives the flags passed on. The int from obj2 is not
        // used.
        int updatedFlags = v0.b_2.y(this.changedFlags | 1);
        OfferSheets.ConnectionSettings(this.owner, this.mask, this.onBack, this.content, this.onConfirm, this.onCancel, composer, updatedFlags);
        return id.o_2.a;
    }
}
