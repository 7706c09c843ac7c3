package app.offers

import org.json.JSONObject
import java.util.Locale

/** Detects coupons and mailbox messages that come from Amazon. */
object CouponSourceFilter {
    /**
     * Entries are lowercase to match the lowercased domain in isAmazonSender.
     */
    val amazonDomains: Set<String> = setOf(
        "amazon.com", "amazon.ca", "amazon.com.mx", "amazon.com.br",
        "amazon.co.uk", "amazon.ie", "amazon.de", "amazon.fr", "amazon.it",
        "amazon.es", "amazon.nl", "amazon.be", "amazon.com.be", "amazon.se",
        "amazon.pl", "amazon.co.jp", "amazon.in", "amazon.com.au", "amazon.sg",
        "amazon.ae", "amazon.sa", "amazon.com.tr", "amazon.co.za", "amazon.eg",
        "amazon.cn"
    )

    /** Matches any `user@domain` substring in a raw From header. */
    val emailPattern: Regex =
        Regex("[A-Za-z0-9.!#$%&'*+/=?^_`{|}~-]+@([A-Za-z0-9.-]+)")

    /** Matches names that start with the word "amazon". */
    val amazonNamePattern: Regex =
        Regex("^amazon(?:$|\\s|[.])", RegexOption.IGNORE_CASE)

    /** True when [email] is an Amazon domain or one of its subdomains. */
    fun isAmazonSender(email: String): Boolean {
        // " Mail.Amazon.co.uk. " becomes "mail.amazon.co.uk", which matches through the
        // ".amazon.co.uk" suffix. "notamazon.com" fails because the dot is required.
        val domain = email.trim().trimEnd('.').lowercase(Locale.ROOT)
        return amazonDomains.any { domain == it || domain.endsWith(".$it") }
    }

    /** Returns the reason the coupon is rejected, or null when it is kept. */
    fun classifyCoupon(coupon: Coupon): String? {
        val json = coupon.json
        // This check runs before the source check, so it applies to coupons from every source.
        if (coupon.code.isBlank()) {
            return "no-redemption-code"
        }

        // Only coupons imported from Gmail are checked further.
        if (!json.optString("source").equals("gmail", ignoreCase = true)) {
            // Non-Gmail coupons that have a code are kept.
            return null
        }

        // Amazon is detected from the stored sender header and the merchant name.
        if (isAmazonAddress(json.optString("sourceSender")) ||
            amazonNamePattern.containsMatchIn(
                coupon.merchantId.trim().trim('"', '\'')
            ) ||
            isAmazonSender(coupon.merchantId)
        ) {
            // The Amazon check comes before the code checks, so Amazon coupons always report
            // "amazon".
            return "amazon"
        }

        if (!CouponCodeUtils.looksLikeCode(coupon.code) || json.optBoolean("noCodeRequired")) {
            return "no-redemption-code"
        }

        // The code must appear in the stored evidence, or in the terms when there is none.
        val evidence = json.optString("offerEvidence").ifBlank { coupon.originalTerms() }
        // A blank offerEvidence falls back to the coupon terms.
        if (!CouponCodeUtils.codeAppearsIn(coupon.code, evidence)) {
            return "unsupported-code"
        }

        // The title shortcut keeps the coupon only if the title was user-edited or appears
        // verbatim in the evidence.
        if (CouponCodeUtils.titleCarriesCode(coupon.title, coupon.code) &&
            (json.optBoolean("gmailUserEdited") || evidence.contains(coupon.title))
        ) {
            return null
        }

        // Kept only when an offer parsed from subject and terms carries exactly this code.
        val offers = BenefitParser.extractOffers(json.optString("sourceSubject"), coupon.originalTerms())
        // Offer codes must equal the coupon code exactly, case included.
        if (offers.isNotEmpty() && offers.any { it.code == coupon.code }) {
            return null
        }
        return "no-coupon-benefit"
    }

    /** Detects any Amazon address or Amazon display name in a From header. */
    fun isAmazonAddress(sender: String): Boolean =
        emailPattern.findAll(sender).any {
            isAmazonSender(it.groupValues[1])
        } || sender.substringBefore('<').trim().trim('"', '\'').let { name ->
            !name.contains('@') && amazonNamePattern.containsMatchIn(name.trim().trim('"', '\''))
        }

    fun isAmazonMessage(message: JSONObject): Boolean {
        // A missing payload, headers or From header yields "", which never matches. Only the first
        // From header counts.
        val from = message.optJSONObject("payload")
            ?.optJSONArray("headers")
            ?.toJsonObjects()
            ?.firstOrNull { it.optString("name").equals("From", true) }
            ?.optString("value")
            .orEmpty()
        return isAmazonAddress(from)
    }
}
