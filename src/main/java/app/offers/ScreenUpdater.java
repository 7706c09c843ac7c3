/*
 * Restart lambda for the offer details screen. On recomposition it replays the captured coupon,
 * view model, dismiss, content and action callbacks into OfferSheets.OfferDetailsScreen, using the
 * change flags stored when it was created.
 */
package app.offers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ScreenUpdater implements Function2 {
   public final int variant;
   public final Coupon coupon;
   public final AccountApiClient viewModel;
   public final Function0 onDismiss;
   public final Function2 content;
   public final Function1 onAction;
   /**
    * Flags captured at construction; invoke derives the flags it passes from this value, not from
    * changedArg.
    */
   public final int changed;

   public ScreenUpdater(Coupon coupon, AccountApiClient viewModel, Function0 onDismiss, Function2 content, Function1 onAction, int changed, int variant) {
      this.variant = variant;
      this.coupon = coupon;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
      this.content = content;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Variant 0 and every other value make the same call with the same arguments.
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // ORs in bit 0 before updateChangedFlags adjusts the value, so a stored changed of 6
         // becomes 7 and a stored 7 stays 7.
         int flags = ComposeHelpers.updateChangedFlags(this.changed | 1);
         OfferSheets.OfferDetailsScreen(this.coupon, this.viewModel, this.onDismiss, this.content, this.onAction, composer, flags);
         break;
      }
      default: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int flags = ComposeHelpers.updateChangedFlags(this.changed | 1);
         OfferSheets.OfferDetailsScreen(this.coupon, this.viewModel, this.onDismiss, this.content, this.onAction, composer, flags);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
