package app.offers;

import java.util.List;

public final class SyncAndSaveAction implements wd.a_2 {
    public final List $accounts;
    public final v0.u0_2 $code;
    public final String $text;
    public final v0.u0_2 $limitTip;
    public final v0.u0_2 $count;
    public final wd.c_2 $onError;
    public final AccountApiClient $service;
    public final wd.c_2 $showMessage$hint;

    /**
     * Parameter order differs from field order: function1 is the hint, function12 is $onError, and
     * the three states go to $code, $limitTip and $count.
     */
    public SyncAndSaveAction(wd.c_2 function1, String text, wd.c_2 function12, AccountApiClient accountApiClient, List list, v0.u0_2 mutableState, v0.u0_2 mutableState2, v0.u0_2 mutableState3) {
        this.$showMessage$hint = function1;
        this.$text = text;
        this.$onError = function12;
        this.$service = accountApiClient;
        this.$accounts = list;
        this.$code = mutableState;
        this.$limitTip = mutableState2;
        this.$count = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The hint shows the text before the task is handed on.
        this.$showMessage$hint.invoke(this.$text);
        SyncAndSaveTask task = new SyncAndSaveTask(this.$service, this.$text, this.$accounts, this.$code, this.$limitTip, this.$count, null);
        this.$onError.invoke(task);
        return id.o_2.a;
    }
}
