/*
 * A fixed, built-in table of five store programs keyed by lowercase store id, each with signup or
 * offer links and a caution note.
 */
package app.offers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Abstract and holding only a static field, it serves as a holder for the shared map.
 */
public abstract class StoreCatalog {
    /**
     * Typed as Object, so callers must cast it to a Map to look up a store; each value is a
     * StoreProgram made of a list of StoreLink and a note string. Keys are exact strings such as
     * "target", so a lookup with any other spelling finds nothing.
     */
    public static final Object stores = MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("michaels", new StoreProgram(CollectionsKt.listOf(new StoreLink[]{
            new StoreLink("View coupons", "https://www.michaels.com/savings", LinkKind.COUPONS),
            new StoreLink("Email offers", "https://www.michaels.com/red-hot-deals", LinkKind.EMAIL),
            new StoreLink("Free rewards", "https://www.michaels.com/rewards", LinkKind.REWARDS)
    }), "Check exclusions and whether an offer works in store or online.")),
            new kotlin.Pair("tjmaxx", new StoreProgram(CollectionsKt.listOf(new StoreLink("Email updates", "https://tjmaxx.tjx.com/store/emailSignup.jsp", LinkKind.EMAIL)),
                    "T.J. Maxx generally does not offer coupons. Email benefits may apply only online.")),
            new kotlin.Pair("homegoods", new StoreProgram(CollectionsKt.listOf(new StoreLink("Store updates", "https://www.homegoods.com/stay-connected", LinkKind.UPDATES)),
                    "HomeGoods generally does not offer coupons. This signup is for store emails.")),
            new kotlin.Pair("target", new StoreProgram(CollectionsKt.listOf(new StoreLink("Circle offers", "https://www.target.com/circle", LinkKind.REWARDS)),
                    "Free Target Circle is separate from paid membership and credit-card products.")),
            new kotlin.Pair("walgreens", new StoreProgram(CollectionsKt.listOf(new StoreLink("Free rewards", "https://www.walgreens.com/topic/promotion/mywalgreens.jsp", LinkKind.REWARDS)),
                    "Free myWalgreens membership is separate from its credit-card products."))
    });
}
