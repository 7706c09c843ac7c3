package app.offers;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Composable wrapper that passes the captured lists and callbacks to showWalletSection.
 */
public final class FilterApplyContent implements Function2 {
   public final List selectedFilters;
   public final List availableFilters;
   public final List categories;
   public final Function1 onApply;
   public final Function0 onReset;
   public final Function0 onDismiss;
   public final Function0 onOpen;
   public final Function1 onSort;
   public final Function1 onRegion;
   public final boolean isExpanded;
   public final Function0 onClose;

   /**
    * The trailing changed parameter is not stored.
    */
   public FilterApplyContent(List selectedFilters, List availableFilters, List categories, Function1 onApply, Function0 onReset, Function0 onDismiss, Function0 onOpen, Function1 onSort, Function1 onRegion, boolean isExpanded, Function0 onClose, int changed) {
      this.selectedFilters = selectedFilters;
      this.availableFilters = availableFilters;
      this.categories = categories;
      this.onApply = onApply;
      this.onReset = onReset;
      this.onDismiss = onDismiss;
      this.onOpen = onOpen;
      this.onSort = onSort;
      this.onRegion = onRegion;
      this.isExpanded = isExpanded;
      this.onClose = onClose;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The changed value is unboxed and ignored, so a non-Number argument throws
      // ClassCastException.
      int changed = ((Number) changedArg).intValue();

      // The flags passed on are always derived from 1, whatever changed held.
      WalletScreens.showWalletSection(this.selectedFilters, this.availableFilters, this.categories, this.onApply, this.onReset, this.onDismiss, this.onOpen, this.onSort, this.onRegion, this.isExpanded, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
