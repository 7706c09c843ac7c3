/*
 * Provides fixed store lookup tables and a normalizer that turns a free-form store name into a
 * compact ASCII key. The maps share one id space: storesById gives display names, storeDomains
 * gives web hosts for some of those ids, and storeAliases points alternate names to ids. Some
 * alias targets, such as cvs, homedepot and lowes, have no entry in storesById, so resolving an
 * alias and then looking up its display name can give null. normalizeStoreName does not read the
 * maps or any other shared state.
 */
package app.offers

import java.text.Normalizer

/**
 * A singleton, so all three maps are built once, when the object is first accessed. storeDomains
 * and storeAliases are read-only through their declared Map types, but storesById is typed as
 * LinkedHashMap and so exposes mutation to any caller.
 */
object StoreCatalog2 {
    /**
     * Keys are case-sensitive ids, and most are all lowercase, but winnDixie, americanEagle and
     * hotTopic use mixed case, so an all-lowercase key such as normalizeStoreName output cannot
     * find them. Insertion order is kept, so iterating gives the stores in the listed order.
     */
    val storesById: LinkedHashMap<String, String> = linkedMapOf(
        "walmart" to "Walmart",
        "samsclub" to "Sam’s Club",
        "costco" to "Costco",
        "bjs" to "BJ’s Wholesale Club",
        "aldi" to "ALDI",
        "lidl" to "Lidl",
        "foodlion" to "Food Lion",
        "martins" to "MARTIN’S",
        "giantfood" to "Giant Food",
        "giant" to "The GIANT Company",
        "weis" to "Weis Markets",
        "kroger" to "Kroger",
        "safeway" to "Safeway",
        "albertsons" to "Albertsons",
        "publix" to "Publix",
        "wegmans" to "Wegmans",
        "wholefoods" to "Whole Foods Market",
        "traderjoes" to "Trader Joe’s",
        "sprouts" to "Sprouts Farmers Market",
        "meijer" to "Meijer",
        "heb" to "H-E-B",
        "harristeeter" to "Harris Teeter",
        "stopandshop" to "Stop & Shop",
        "shoprite" to "ShopRite",
        "winnDixie" to "Winn-Dixie",
        "dollargeneral" to "Dollar General",
        "dollartree" to "Dollar Tree",
        "familydollar" to "Family Dollar",
        "fivebelow" to "Five Below",
        "ollies" to "Ollie’s Bargain Outlet",
        "biglots" to "Big Lots",
        "tjmaxx" to "T.J. Maxx",
        "marshalls" to "Marshalls",
        "homegoods" to "HomeGoods",
        "homesense" to "Homesense",
        "ross" to "Ross Dress for Less",
        "burlington" to "Burlington",
        "jcpenney" to "JCPenney",
        "nordstrom" to "Nordstrom",
        "nordstromrack" to "Nordstrom Rack",
        "belk" to "Belk",
        "dillards" to "Dillard’s",
        "acehardware" to "Ace Hardware",
        "truevalue" to "True Value",
        "harborfreight" to "Harbor Freight",
        "tractorsupply" to "Tractor Supply Co.",
        "ruralking" to "Rural King",
        "menards" to "Menards",
        "ikea" to "IKEA",
        "ashley" to "Ashley",
        "athome" to "At Home",
        "staples" to "Staples",
        "officedepot" to "Office Depot",
        "officemax" to "OfficeMax",
        "gamestop" to "GameStop",
        "microcenter" to "Micro Center",
        "autozone" to "AutoZone",
        "advanceauto" to "Advance Auto Parts",
        "oreilly" to "O’Reilly Auto Parts",
        "napa" to "NAPA Auto Parts",
        "petsmart" to "PetSmart",
        "petco" to "Petco",
        "petsuppliesplus" to "Pet Supplies Plus",
        "ulta" to "Ulta Beauty",
        "sallybeauty" to "Sally Beauty",
        "bathbodyworks" to "Bath & Body Works",
        "victoriassecret" to "Victoria’s Secret",
        "michaels" to "Michaels",
        "hobbylobby" to "Hobby Lobby",
        "barnesnoble" to "Barnes & Noble",
        "booksamillion" to "Books-A-Million",
        "dickssportinggoods" to "DICK’S Sporting Goods",
        "academy" to "Academy Sports + Outdoors",
        "basspro" to "Bass Pro Shops",
        "cabelas" to "Cabela’s",
        "rei" to "REI",
        "adidas" to "adidas",
        "underarmour" to "Under Armour",
        "skechers" to "Skechers",
        "famousfootwear" to "Famous Footwear",
        "shoecarnival" to "Shoe Carnival",
        "dsw" to "DSW",
        "footlocker" to "Foot Locker",
        "rackroom" to "Rack Room Shoes",
        "americanEagle" to "American Eagle",
        "aerie" to "Aerie",
        "hm" to "H&M",
        "zara" to "Zara",
        "uniqlo" to "UNIQLO",
        "bananarepublic" to "Banana Republic",
        "athleta" to "Athleta",
        "lululemon" to "lululemon",
        "jcrew" to "J.Crew",
        "journeys" to "Journeys",
        "hotTopic" to "Hot Topic",
        "torrid" to "Torrid",
        "chicos" to "Chico’s",
        "talbots" to "Talbots",
        "riteaid" to "Rite Aid",
        "sheetz" to "Sheetz",
        "wawa" to "Wawa",
        "seveneleven" to "7-Eleven",
        "circlek" to "Circle K",
        "dunkin" to "Dunkin’",
        "starbucks" to "Starbucks",
        "panera" to "Panera Bread",
        "mcdonalds" to "McDonald’s",
        "tacobell" to "Taco Bell",
        "subway" to "Subway",
        "wendys" to "Wendy’s",
        "burgerking" to "Burger King"
    )

    /**
     * Covers only some of the ids in storesById, so get returns null for the rest, for example
     * giantfood or ross. Values are bare host names with no scheme or path.
     */
    val storeDomains: Map<String, String> = mapOf(
        "walmart" to "walmart.com",
        "samsclub" to "samsclub.com",
        "costco" to "costco.com",
        "bjs" to "bjs.com",
        "aldi" to "aldi.us",
        "lidl" to "lidl.com",
        "foodlion" to "foodlion.com",
        "martins" to "martinsfoods.com",
        "weis" to "weismarkets.com",
        "kroger" to "kroger.com",
        "safeway" to "safeway.com",
        "publix" to "publix.com",
        "wegmans" to "wegmans.com",
        "wholefoods" to "wholefoodsmarket.com",
        "traderjoes" to "traderjoes.com",
        "dollargeneral" to "dollargeneral.com",
        "dollartree" to "dollartree.com",
        "fivebelow" to "fivebelow.com",
        "tjmaxx" to "tjmaxx.tjx.com",
        "marshalls" to "marshalls.com",
        "homegoods" to "homegoods.com",
        "jcpenney" to "jcpenney.com",
        "nordstrom" to "nordstrom.com",
        "nordstromrack" to "nordstromrack.com",
        "acehardware" to "acehardware.com",
        "harborfreight" to "harborfreight.com",
        "tractorsupply" to "tractorsupply.com",
        "ikea" to "ikea.com",
        "staples" to "staples.com",
        "officedepot" to "officedepot.com",
        "autozone" to "autozone.com",
        "advanceauto" to "advanceautoparts.com",
        "oreilly" to "oreillyauto.com",
        "petsmart" to "petsmart.com",
        "petco" to "petco.com",
        "ulta" to "ulta.com",
        "bathbodyworks" to "bathandbodyworks.com",
        "michaels" to "michaels.com",
        "hobbylobby" to "hobbylobby.com",
        "dickssportinggoods" to "dickssportinggoods.com",
        "rei" to "rei.com",
        "sheetz" to "sheetz.com",
        "wawa" to "wawa.com"
    )

    // Maps alternative display names of stores to their ids.
    val storeAliases: Map<String, String> = mapOf(
        "Walmart Supercenter" to "walmart",
        "Walmart Neighborhood Market" to "walmart",
        "Walmart Supercentre" to "walmart",
        "MARTIN’S Food" to "martins",
        "MARTIN’S Food Markets" to "martins",
        "Giant" to "giant",
        "GIANT Food Stores" to "giant",
        "CVS Pharmacy" to "cvs",
        "Tractor Supply" to "tractorsupply",
        "T.J.Maxx" to "tjmaxx",
        "TJ Maxx" to "tjmaxx",
        "Dick’s" to "dickssportinggoods",
        "DSW Designer Shoe Warehouse" to "dsw",
        "Harbor Freight Tools" to "harborfreight",
        "Home Depot" to "homedepot",
        "Lowe’s Home Improvement" to "lowes",
        "The Home Depot" to "homedepot"
    )

    // Lowercases, spells '&' as "and" and keeps only ASCII letters and digits.
    fun normalizeStoreName(name: String): String {
        // NFKD splits an accented letter into its base letter plus a combining mark, so 'é' ends
        // up as 'e' once the loop drops the mark. '&' is replaced before filtering because the
        // filter would otherwise discard it, so 'Stop & Shop' becomes 'stopandshop', which matches
        // its id.
        val lower = Normalizer.normalize(name, Normalizer.Form.NFKD)
            .lowercase()
            .replace("&", "and")
        // Builds the key one character at a time, appending only the characters that pass the
        // filter below.
        val out = StringBuilder()
        for (ch in lower) {
            // Every other character is dropped, including spaces, hyphens, periods and the curly
            // apostrophe ’. So 'Trader Joe’s' gives 'traderjoes' and 'T.J. Maxx' gives 'tjmaxx'.
            when (ch) {
                in 'a'..'z', in '0'..'9' -> out.append(ch)
            }
        }
        // An empty name gives an empty string, as does one with no ASCII letters or digits left
        // after decomposition, so all such names share the same empty key.
        return out.toString()
    }
}
