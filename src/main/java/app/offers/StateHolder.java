package app.offers;

import androidx.compose.runtime.MutableState;

/**
 * Wraps a single Compose MutableState so it can be captured or passed as one final reference.
 */
public final class StateHolder {
   public final MutableState state;

   public StateHolder(MutableState state) {
      this.state = state;
   }
}
