/*
 * Runs when the consent dialog is confirmed. It builds a GmailAuthorizeTask from the captured
 * context, activity-result launcher, repository and state holders, and hands it to content. The
 * task receives the same MutableState objects the screen holds, so any writes to error, reconnect,
 * progress or result made through them are seen by the composables that read those states.
 */
package app.offers;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Click handler that closes the consent dialog, then hands an AuthorizeAndSyncCoupons task to
 * content.
 */
public final class DialogLaunchAction implements Function0 {
   /**
    * Visibility flag for the dialog; each invoke sets it to false.
    */
   public final MutableState dialogShown;
   public final Function2 content;
   public final Context context;
   public final ManagedActivityResultLauncher resultLauncher;
   public final MutableState error;
   public final MutableState reconnect;
   /**
    * Passed through unchanged to every task this action creates.
    */
   public final AccountRepository repository;
   public final MutableState progress;
   public final MutableState result;

   public DialogLaunchAction(Context context, ManagedActivityResultLauncher resultLauncher, AccountRepository repository, MutableState dialogShown, MutableState error, MutableState reconnect, MutableState progress, MutableState result, Function2 content) {
      this.dialogShown = dialogShown;
      this.content = content;
      this.context = context;
      this.resultLauncher = resultLauncher;
      this.error = error;
      this.reconnect = reconnect;
      this.repository = repository;
      this.progress = progress;
      this.result = result;
   }

   @Override
   public final Object invoke() {
      Boolean off = Boolean.FALSE;
      // The dialog is closed before the task is created, so it is already false when content
      // receives the task.
      this.dialogShown.setValue(off);
      // The last constructor argument is null, and the remaining arguments are the captured fields
      // in the order the task expects.
      GmailAuthorizeTask task = new GmailAuthorizeTask(this.context, this.resultLauncher, this.error, this.reconnect, this.repository, this.progress, this.result, null);
      // The task goes to content as the second argument, with a null first argument. invoke makes
      // no call on the task itself.
      this.content.invoke(null, task);
      return Unit.INSTANCE;
   }
}
