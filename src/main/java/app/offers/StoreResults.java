/*
 * A value class pairing a list of found StorePlace entries with a limited flag; it compares,
 * hashes and prints by both fields.
 */
package app.offers;

import java.util.List;

public final class StoreResults {
    public final List<StorePlace> places;
    public final boolean limited;

    public StoreResults(List<StorePlace> places, boolean limited) {
        this.places = places;
        this.limited = limited;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StoreResults) {
            StoreResults storeResults = (StoreResults) other;
            // places compare by List.equals, so element order matters.
            if (this.places.equals(storeResults.places) && this.limited == storeResults.limited) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same as 31 * places.hashCode() + Boolean.hashCode(limited), so objects equal by places
        // and limited share a hash.
        return Boolean.hashCode(this.limited) + (this.places.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StoreResults(places=" + this.places + ", limited=" + this.limited + ")";
    }
}
