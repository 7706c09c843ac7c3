/*
 * An immutable latitude and longitude pair whose constructor throws IllegalArgumentException for
 * any point out of range. Equality compares both fields with Double.compare.
 */
package app.offers;

public final class SearchCenter {
    public final double lat;
    public final double lng;

    public SearchCenter(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        // Math.abs(x) <= Double.MAX_VALUE is false for NaN and infinities, so (NaN, 0) fails. The
        // bounds are inclusive, so (90, 180) passes and (90.5, 0) throws.
        if (!((Math.abs(lat) <= Double.MAX_VALUE) & (Math.abs(lng) <= Double.MAX_VALUE) & (-90.0d <= lat) & (lat <= 90.0d) & (-180.0d <= lng) & (lng <= 180.0d))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchCenter)) {
            return false;
        }
        SearchCenter searchCenter = (SearchCenter) other;
        // Double.compare treats 0.0 and -0.0 as different, so (0.0, 0.0) does not equal (-0.0,
        // 0.0). hashCode is bit-based as well, so the two stay consistent.
        return Double.compare(this.lat, searchCenter.lat) == 0 && Double.compare(this.lng, searchCenter.lng) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.lng) + (Double.hashCode(this.lat) * 31);
    }

    @Override
    public final String toString() {
        return "SearchCenter(lat=" + this.lat + ", lng=" + this.lng + ")";
    }
}
