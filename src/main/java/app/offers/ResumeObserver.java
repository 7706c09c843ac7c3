/*
 * Starts an offer sync each time its lifecycle owner reaches ON_RESUME. It builds a
 * BackgroundTaskCoroutine from the view model, the context and a callback that forwards each
 * message and block to OfferSheets.startSync with the captured launcher, then invokes it at once.
 */
package app.offers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumeObserver implements LifecycleEventObserver {
   public final AccountApiClient viewModel;
   public final Context context;
   public final ComposerViewModel launcher;

   public ResumeObserver(AccountApiClient viewModel, Context context, ComposerViewModel launcher) {
      this.viewModel = viewModel;
      this.context = context;
      this.launcher = launcher;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // Every other event, such as ON_START or ON_PAUSE, is ignored, so one task is built and
      // invoked per resume.
      if (event == Lifecycle.Event.ON_RESUME) {
         AccountApiClient viewModel = this.viewModel;
         BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((message, block) -> {
            OfferSheets.startSync(this.launcher, viewModel, message, block);
            return kotlin.Unit.INSTANCE;
         }, viewModel, this.context);
         task.invoke();
      }

   }
}
