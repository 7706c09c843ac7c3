package app.offers;

import android.content.Context;

public final class ConnectAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 $onDone;
    public final Branch $store;
    public final Context $this_connectHumanForm;

    public ConnectAction(kotlin.jvm.functions.Function1 function1, Context context, Branch store, int i) {
        this.variant = i;
        this.$onDone = function1;
        this.$this_connectHumanForm = context;
        this.$store = store;
    }

    @Override
    public final Object invoke() {
        // Variants swap on the way: 0 builds ConnectCoroutine variant 1 and others build variant
        // 0. Both open the map for $store.
        switch (this.variant) {
            case 0:
                this.$onDone.invoke(new ConnectCoroutine(this.$this_connectHumanForm, this.$store, null, 1));
                break;
            default:
                this.$onDone.invoke(new ConnectCoroutine(this.$this_connectHumanForm, this.$store, null, 0));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
