package app.offers;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Click handler that clears the loading flag, then hands an AuthorizeAndSyncCoupons task to
 * content.
 */
public final class DialogLaunchAction implements Function0 {
   public final MutableState isLoading;
   public final Function2 content;
   public final Context context;
   public final ManagedActivityResultLauncher resultLauncher;
   public final MutableState offers;
   public final MutableState selected;
   public final AccountRepository repository;
   public final MutableState errors;
   public final MutableState pending;

   public DialogLaunchAction(Context context, ManagedActivityResultLauncher resultLauncher, AccountRepository repository, MutableState isLoading, MutableState offers, MutableState selected, MutableState errors, MutableState pending, Function2 content) {
      this.isLoading = isLoading;
      this.content = content;
      this.context = context;
      this.resultLauncher = resultLauncher;
      this.offers = offers;
      this.selected = selected;
      this.repository = repository;
      this.errors = errors;
      this.pending = pending;
   }

   @Override
   public final Object invoke() {
      Boolean off = Boolean.FALSE;
      // The flag is cleared before the task is created, so it is already false when content
      // receives the task.
      this.isLoading.setValue(off);
      GmailAuthorizeTask task = new GmailAuthorizeTask(this.context, this.resultLauncher, this.offers, this.selected, this.repository, this.errors, this.pending, null);
      // The first argument is always null, and the task carries the captured states it was built
      // with.
      this.content.invoke(null, task);
      return Unit.INSTANCE;
   }
}
