package app.offers;

import androidx.lifecycle.f1_2;

/**
 * Holds a single draft, which stays null until something assigns it.
 */
public final class StateHolderViewModel extends f1_2 {
    public CouponDraft state;
}
