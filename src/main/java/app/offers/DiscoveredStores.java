/*
 * A value class holding discovered store branches, their attributions and a partial flag;
 * equality, hashing and text are built from all three fields.
 */
package app.offers;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveredStores {
    public final ArrayList branches;
    public final List attributions;
    public final boolean partial;

    /**
     * Parameter order is branches, attributions, partial, but toString prints partial before
     * attributions.
     */
    public DiscoveredStores(ArrayList branches, List attributions, boolean partial) {
        this.branches = branches;
        this.partial = partial;
        this.attributions = attributions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DiscoveredStores) {
            DiscoveredStores other = (DiscoveredStores) obj;
            // All three fields must match, and the lists compare by List.equals, so element order
            // matters.
            if (this.branches.equals(other.branches) && this.partial == other.partial && this.attributions.equals(other.attributions)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines branches, partial and attributions, the same three fields equals compares, so
        // equal objects hash alike.
        int result = n3.g_2.f(this.branches.hashCode() * 31, 31, this.partial);
        return this.attributions.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DiscoveredStores(branches=" + this.branches + ", partial=" + this.partial + ", attributions=" + this.attributions + ")";
    }
}
