/*
 * Text slot for a coupon. Variant 0 shows the coupon's channel, and any other variant shows the
 * string from Coupon.computeStatus, each as a Text with every other parameter left at its default.
 */
package app.offers;

import kotlin.jvm.functions.Function2;
import material.TextDefaults;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class SnackbarContent implements Function2 {
   public final int variant;
   public final Coupon coupon;

   public SnackbarContent(Coupon coupon, int variant) {
      this.variant = variant;
      this.coupon = coupon;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // shouldExecute receives whether the low two bits of changed differ from 2, plus bit 0.
         // For example, changed = 2 gives 2 & 3 = 2, so the first argument is false. When it
         // returns false, the group is skipped and no text is emitted.
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            TextDefaults.Text(this.coupon.getChannel(), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
         } else {
            // computeStatus is a static call that takes the coupon, so the status text is derived
            // each time this group actually runs.
            TextDefaults.Text(Coupon.computeStatus(this.coupon), null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
