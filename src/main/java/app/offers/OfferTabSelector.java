package app.offers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Click callback that selects an offer tab by passing a fixed tab name to selectTab. The variant
 * chosen at construction picks the name.
 */
public final class OfferTabSelector implements Function0 {
   public final int variant;
   public final Function1 selectTab;

   public OfferTabSelector(Function1 selectTab, int variant) {
      this.variant = variant;
      this.selectTab = selectTab;
   }

   @Override
   public final Object invoke() {
      // Variants 0 and 2 both select All, 1 selects Review, and any other value, for example 3,
      // selects Expiring.
      switch(this.variant) {
      case 0:
         this.selectTab.invoke("All");
         break;
      case 1:
         this.selectTab.invoke("Review");
         break;
      case 2:
         this.selectTab.invoke("All");
         break;
      default:
         this.selectTab.invoke("Expiring");
      }

      return Unit.INSTANCE;
   }
}
