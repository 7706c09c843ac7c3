/*
 * Maps merchant ids to display names and web domains, and resolves free-text names and URLs back
 * to merchant ids. Built-in entries are merged with StoreCatalog2's maps, and on a duplicate id
 * the catalog's value wins because the right side of + overrides. Name lookups compare through
 * StoreCatalog2.normalizeStoreName using an alias table built on first use. URL lookups accept
 * only https on the default port with no user info, and they pick the longest matching domain.
 */
package app.offers

import java.net.URI
import java.net.URLDecoder

object MerchantLinks {
    val merchantNames = mapOf(
        "target" to "Target",
        "kohls" to "Kohl’s",
        "bestbuy" to "Best Buy",
        "oldnavy" to "Old Navy",
        "gap" to "Gap",
        "cvs" to "CVS",
        "walgreens" to "Walgreens",
        "nike" to "Nike",
        "macys" to "Macy’s",
        "sephora" to "Sephora",
        "homedepot" to "The Home Depot",
        "lowes" to "Lowe’s",
    ) + StoreCatalog2.storesById

    val merchantDomains = mapOf(
        "target" to "target.com",
        "kohls" to "kohls.com",
        "bestbuy" to "bestbuy.com",
        "oldnavy" to "oldnavy.gap.com",
        "gap" to "gap.com",
        "cvs" to "cvs.com",
        "walgreens" to "walgreens.com",
        "nike" to "nike.com",
        "macys" to "macys.com",
        "sephora" to "sephora.com",
        "homedepot" to "homedepot.com",
        "lowes" to "lowes.com",
    ) + StoreCatalog2.storeDomains

    // Normalized merchant names and ids mapped to merchant ids
    private val merchantAliases = lazy {
        // Each id and each label becomes a key; if two keys normalize alike, the later entry wins.
        merchantNames.entries.flatMap { (id, label) ->
            listOf(
                StoreCatalog2.normalizeStoreName(id) to id,
                StoreCatalog2.normalizeStoreName(label) to id,
            )
        }.toMap()
    }

    /**
     * A known id passes through unchanged; any other id is looked up as a name, and it is returned
     * as is if nothing matches.
     */
    fun canonicalMerchant(id: String) = if (id in merchantNames) id else findMerchant(id, emptySet()) ?: id
    fun findMerchant(name: String, additional: Set<String>) = run {
        val normalized = StoreCatalog2.normalizeStoreName(name)
        // The extra ids are scanned only when the alias table misses. Each one is matched by its
        // known label, or by the id itself when it has no label.
        merchantAliases.value[normalized] ?: additional.firstNotNullOfOrNull { id ->
            val label = merchantNames[id] ?: id
            id.takeIf { StoreCatalog2.normalizeStoreName(label) == normalized }
        }
    }

    @JvmStatic
    fun merchantFromUrl(raw: String) = runCatching {
        // Lowercasing before parsing makes scheme and host checks case-insensitive. A malformed
        // URL throws, and the function returns null.
        val uri = URI(raw.trim().lowercase())
        uri.takeIf { it.port in listOf(-1, 443) && it.scheme == "https" && it.userInfo == null }?.let {
            // These gap.com subdomains resolve to no merchant, so they are not taken for gap.
            if (Regex("(^|\\.)(bananarepublic|bananarepublicfactory|athleta)\\.gap\\.com$", RegexOption.IGNORE_CASE).containsMatchIn(it.host.orEmpty())) {
                return@runCatching null
            }
            // Longer domains are tried first, so oldnavy.gap.com maps to oldnavy before gap.com
            // can claim it.
            merchantDomains.entries.sortedByDescending { e -> e.value.length }.find { e ->
                it.host == e.value || it.host?.endsWith(".${e.value}") == true
            }?.key
        }
    }.getOrNull()

    /**
     * A URL that resolves to this merchant is rebuilt as https on host, path, query and fragment.
     * Otherwise the result is the merchant's home page, or null for an unknown merchant.
     */
    fun buildStoreUrl(raw: String, merchant: String): String? =
        if (merchantFromUrl(raw) == merchant) {
            val parsed = URI(raw.trim())
            // Drop tracking parameters from the query
            val query = parsed.rawQuery?.split("&")
                ?.filterNot { p ->
                    val key = URLDecoder.decode(p.substringBefore("="), "UTF-8").lowercase()
                    // Keys are decoded and lowercased, so UTM_Source is dropped as well. If no
                    // parameters remain, the ? is left off.
                    key.startsWith("utm_") || key in setOf("gclid", "fbclid", "msclkid")
                }?.joinToString("&")
                ?.takeIf(String::isNotEmpty)
            "https://${parsed.host.lowercase()}${parsed.rawPath.orEmpty()}${query?.let { "?$it" }.orEmpty()}${parsed.rawFragment?.let { "#$it" }.orEmpty()}"
        }
        else merchantDomains[merchant]?.let { "https://$it" }

    /**
     * Comparing canonical ids makes "Best Buy" and "bestbuy" the same merchant.
     */
    fun isSameMerchant(first: String, second: String) =
        canonicalMerchant(first) == canonicalMerchant(second)
}

/** The name the coupon sheet gives the merchant links. */
typealias CouponLinks = MerchantLinks

/** Another name the code gives MerchantLinks (OffersScreenContent). */
typealias StoreDirectory = MerchantLinks

/** [MerchantLinks.merchantNames], under the name StoreDirectory's callers read. */
val MerchantLinks.storeNames get() = merchantNames

/** Another name the code gives MerchantLinks (ScreenContentLambda2, AssistantQueryHandler). */
typealias StoreNames = MerchantLinks

/** [MerchantLinks.merchantNames], under the name StoreNames' callers read. */
val MerchantLinks.labels get() = merchantNames

/** The known stores' display names by merchant id, as entries. */
val MerchantLinks.entries get() = merchantNames.entries

/** Another holder the code reads the known stores' names from (ShoppingScreenLambda's `Cache.StoreNames`). */
object Cache {
    val StoreNames: Map<String, String> get() = MerchantLinks.merchantNames
}
