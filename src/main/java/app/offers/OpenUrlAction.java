package app.offers;

import android.content.Context;
import android.net.Uri;

/**
 * Takes a URL string and opens it with the held Context. Both variants run the same steps.
 */
public final class OpenUrlAction extends od.j implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object p$0;
    public final int variant;
    public final Context context;

    public OpenUrlAction(Context context, md.c_2 completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final md.c_2 create(Object obj, md.c_2 completion) {
        // Each call gets a fresh instance that holds the URL in p$0, so this instance's own fields
        // stay unchanged.
        switch (this.variant) {
            case 0: {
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
        md.c_2 continuation = (md.c_2) completion;
        switch (this.variant) {
            case 0:
                ((OpenUrlAction) create(str, continuation)).invokeSuspend(id.o_2.a);
                return id.o_2.a;
            default:
                ((OpenUrlAction) create(str, continuation)).invokeSuspend(id.o_2.a);
                return id.o_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // p$0 is set only by create, so this body must run on an instance made by create. A null
        // URL fails in Uri.parse.
        String url = (String) this.p$0;
        switch (this.variant) {
            case 0:
                g6.u_2.n0(obj);
                new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(this.context, Uri.parse(url));
                return id.o_2.a;
            default:
                g6.u_2.n0(obj);
                new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(this.context, Uri.parse(url));
                return id.o_2.a;
        }
    }
}
