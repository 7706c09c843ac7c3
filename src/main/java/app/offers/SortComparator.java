/*
 * Comparator whose kind, fixed at construction, picks one of ten orders over different element
 * types. These are Benefit values, Map entries by string value or its length, Branch distances,
 * JSONObject due dates, Pair doubles, and Coupon expiry or pinned flag. Every order uses
 * ComparisonsKt.compareValues, which puts null before non-null. Elements of another type throw
 * ClassCastException.
 */
package app.offers;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

import org.json.JSONObject;

public final class SortComparator implements Comparator {

    public final int kind;


    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((Benefit) first).getValue(), ((Benefit) second).getValue());
            case 1:
                // The arguments are swapped, so longer values come first. For values "abc" and "a"
                // it compares 1 with 3, returns a negative and places "abc" ahead. Kind 3 gives
                // the same order.
                return ComparisonsKt.compareValues(((String) ((Map.Entry) second).getValue()).length(), ((String) ((Map.Entry) first).getValue()).length());
            case 2:
                return ComparisonsKt.compareValues((String) ((Map.Entry) first).getValue(), (String) ((Map.Entry) second).getValue());
            case 3:
                return ComparisonsKt.compareValues(((String) ((Map.Entry) second).getValue()).length(), ((String) ((Map.Entry) first).getValue()).length());
            case 4:
                return ComparisonsKt.compareValues(((Branch) first).getDistance(), ((Branch) second).getDistance());
            case 5:
                return ComparisonsKt.compareValues((String) ((Map.Entry) first).getValue(), (String) ((Map.Entry) second).getValue());
            case 6:
                // optString gives "" for a missing dueAt, so such objects sort first. The values
                // compare as text, not as dates.
                return ComparisonsKt.compareValues(((JSONObject) first).optString("dueAt"), ((JSONObject) second).optString("dueAt"));
            case 7:
                return ComparisonsKt.compareValues((Double) ((kotlin.Pair) first).getSecond(), (Double) ((kotlin.Pair) second).getSecond());
            case 8:
                return ComparisonsKt.compareValues(((Coupon) first).getExpiryMillis(), ((Coupon) second).getExpiryMillis());
            default:
                // Kind 9 and every unlisted kind, negatives included, swap the arguments, so
                // pinned coupons (true) come before unpinned ones.
                return ComparisonsKt.compareValues(((Coupon) second).isPinned(), ((Coupon) first).isPinned());
        }
    }
}
