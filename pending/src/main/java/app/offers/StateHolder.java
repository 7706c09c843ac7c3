package app.offers;

import runtime.MutableState;

/**
 * Holds a single MutableState, fixed at construction.
 */
public final class StateHolder {
   public final MutableState state;

   public StateHolder(MutableState state) {
      this.state = state;
   }
}
