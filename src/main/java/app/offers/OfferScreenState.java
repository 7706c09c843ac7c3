/*
 * Bundles an AccountRepository with an offers screen's loading flag, error message and offer list
 * states, so they travel together as one captured value.
 */
package app.offers;

import androidx.compose.runtime.MutableState;

public final class OfferScreenState {
   public final AccountRepository repository;
   public final MutableState isLoading;
   public final MutableState errorMessage;
   public final MutableState offers;

   public OfferScreenState(AccountRepository repo, MutableState isLoading, MutableState errorMessage, MutableState offers) {
      this.repository = repo;
      this.isLoading = isLoading;
      this.errorMessage = errorMessage;
      this.offers = offers;
   }
}
