package app.offers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Deferred action that hands callback a coroutine built from the session and three states. For kind 0 (a store's
 * partner offers) they are what their names say: the store asked for, its offers and the status line; for kind 1
 * (a report) {@code store} holds the campaign reported, {@code offers} the reason typed and {@code status} the note
 * shown after sending.
 */
public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final AccountApiClient session;
    public final androidx.compose.runtime.MutableState store;
    public final androidx.compose.runtime.MutableState offers;
    public final androidx.compose.runtime.MutableState status;

    public DeferredAction2(Function1 callback, AccountApiClient session, androidx.compose.runtime.MutableState store, androidx.compose.runtime.MutableState offers, androidx.compose.runtime.MutableState status, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.session = session;
        this.store = store;
        this.offers = offers;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a MutedMerchantsCallback with final argument 2. Every other kind builds a
        // MailboxActionCoroutine.
        switch (kind) {
            case 0:
                callback.invoke(new MutedMerchantsCallback(session, store, offers, status, null, 2));
                break;
            default:
                callback.invoke(new MailboxActionCoroutine(session, store, offers, status, null, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
