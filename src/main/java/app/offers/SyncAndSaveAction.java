package app.offers;

import java.util.List;

public final class SyncAndSaveAction implements kotlin.jvm.functions.Function0 {
    public final List $accounts;
    public final androidx.compose.runtime.MutableState $code;
    public final String $text;
    public final androidx.compose.runtime.MutableState $limitTip;
    public final androidx.compose.runtime.MutableState $count;
    public final kotlin.jvm.functions.Function1 $onError;
    public final AccountApiClient $service;
    public final kotlin.jvm.functions.Function1 $showMessage$hint;

    /**
     * Parameter order differs from field order: function1 is the hint, function12 is $onError, and
     * the three states go to $code, $limitTip and $count.
     */
    public SyncAndSaveAction(kotlin.jvm.functions.Function1 function1, String text, kotlin.jvm.functions.Function1 function12, AccountApiClient accountApiClient, List list, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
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
