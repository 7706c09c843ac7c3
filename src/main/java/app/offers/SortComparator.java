package app.offers;

import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Comparator whose ordering depends on kind. Elements must have the type that kind casts to, or a
 * ClassCastException is thrown.
 */
public final class SortComparator implements Comparator {

    public final int kind;


    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return v8.a_2.i(((Benefit) obj).getValue(), ((Benefit) obj2).getValue());
            case 1:
                // Arguments are swapped, so longer values sort first. Kind 3 does the same.
                return v8.a_2.i(((String) ((Map.Entry) obj2).getValue()).length(), ((String) ((Map.Entry) obj).getValue()).length());
            case 2:
                return v8.a_2.i((String) ((Map.Entry) obj).getValue(), (String) ((Map.Entry) obj2).getValue());
            case 3:
                return v8.a_2.i(((String) ((Map.Entry) obj2).getValue()).length(), ((String) ((Map.Entry) obj).getValue()).length());
            case 4:
                return v8.a_2.i(((Branch) obj).getDistance(), ((Branch) obj2).getDistance());
            case 5:
                return v8.a_2.i((String) ((Map.Entry) obj).getValue(), (String) ((Map.Entry) obj2).getValue());
            case 6:
                // A missing dueAt reads as an empty string rather than failing.
                return v8.a_2.i(((JSONObject) obj).optString("dueAt"), ((JSONObject) obj2).optString("dueAt"));
            case 7:
                return v8.a_2.i((Double) ((kotlin.Pair) obj).getSecond(), (Double) ((kotlin.Pair) obj2).getSecond());
            case 8:
                return v8.a_2.i(((Coupon) obj).getExpiryMillis(), ((Coupon) obj2).getExpiryMillis());
            default:
                // Arguments are swapped, so pinned coupons come before unpinned ones.
                return v8.a_2.i(((Coupon) obj2).isPinned(), ((Coupon) obj).isPinned());
        }
    }
}
