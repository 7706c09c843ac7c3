/*
 * A two-argument suspend block that opens a URL string in a Custom Tab. invoke receives the URL
 * and a completion, builds a fresh instance holding that URL in p$0 through create, and runs its
 * invokeSuspend with Unit. Both variants do the same thing; the variant is only copied into the
 * new instance.
 */
package app.offers;

import android.content.Context;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OpenUrlAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the URL handed to create; invokeSuspend reads it back as a String.
     */
    public Object p$0;
    public final int variant;
    public final Context context;

    public OpenUrlAction(Context context, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            case 0: {
                // Variant 0 stays 0 and any other value becomes 1 in the copy.
                OpenUrlAction action = new OpenUrlAction(this.context, completion, 0);
                action.p$0 = obj;
                return action;
            }
            default: {
                OpenUrlAction action = new OpenUrlAction(this.context, completion, 1);
                action.p$0 = obj;
                return action;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        String str = (String) obj;
        Continuation continuation = (Continuation) completion;
        switch (this.variant) {
            case 0:
                ((OpenUrlAction) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((OpenUrlAction) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The cast happens before the result check, so a non-String in p$0 throws
        // ClassCastException even when the start failed.
        String url = (String) this.p$0;
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Builds a Custom Tabs intent with default settings and launches Uri.parse(url)
                // from the stored context.
                new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(this.context, Uri.parse(url));
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(this.context, Uri.parse(url));
                return Unit.INSTANCE;
        }
    }
}
