/*
 * A no-argument action that first shows the text through showHint and then hands runTask a new
 * SyncAndSaveTask built from the service, the text, the accounts and three Compose states.
 */
package app.offers;

import java.util.List;

public final class SyncAndSaveAction implements kotlin.jvm.functions.Function0 {
    public final List accounts;
    public final androidx.compose.runtime.MutableState code;
    public final String text;
    public final androidx.compose.runtime.MutableState limitTip;
    public final androidx.compose.runtime.MutableState count;
    public final kotlin.jvm.functions.Function1 runTask;
    public final AccountApiClient service;
    public final kotlin.jvm.functions.Function1 showHint;

    /**
     * Parameter order differs from field order: showHint comes first, runTask third, and the three
     * states go to code, limitTip and count.
     */
    public SyncAndSaveAction(kotlin.jvm.functions.Function1 showHint, String text, kotlin.jvm.functions.Function1 runTask, AccountApiClient service, List accounts, androidx.compose.runtime.MutableState code, androidx.compose.runtime.MutableState limitTip, androidx.compose.runtime.MutableState count) {
        this.showHint = showHint;
        this.text = text;
        this.runTask = runTask;
        this.service = service;
        this.accounts = accounts;
        this.code = code;
        this.limitTip = limitTip;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        // The hint goes out before the task is handed over, so it appears even if runTask fails or
        // runs later.
        this.showHint.invoke(this.text);
        // Argument order here is service, text, accounts, code, limitTip, count, unlike this
        // class's constructor order.
        SyncAndSaveTask task = new SyncAndSaveTask(this.service, this.text, this.accounts, this.code, this.limitTip, this.count, null);
        this.runTask.invoke(task);
        return kotlin.Unit.INSTANCE;
    }
}
