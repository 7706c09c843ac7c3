/*
 * A ViewModel holding one mutable CouponDraft, null until something assigns state.
 */
package app.offers;

import androidx.lifecycle.ViewModel;

public final class StateHolderViewModel extends ViewModel {
    public CouponDraft state;
}
