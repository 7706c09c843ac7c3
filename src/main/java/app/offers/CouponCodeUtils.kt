package app.offers

/** A redemption code read from offer text. */
data class ExtractedCode(val code: String)

/**
 * Finds and checks coupon redemption codes in offer text. A code is the word written after
 * "code" ("with code SAVE20", "promo code: FALL-15"), so plain words and dates are never taken.
 */
object CouponCodeUtils {
    private val codeCue = Regex(
        "\\bcode\\b\\s*(?:is\\s+)?[:#-]?\\s*[\"'“‘]?([A-Za-z0-9](?:[A-Za-z0-9_-]*[A-Za-z0-9])?)",
        RegexOption.IGNORE_CASE
    )

    private val codeShape = Regex("[A-Za-z0-9](?:[A-Za-z0-9_-]*[A-Za-z0-9])?")

    // Words that follow "code" in offer text without being one ("NO CODE NEEDED").
    private val notCodes = setOf("REQUIRED", "NEEDED", "NECESSARY", "BELOW", "CHECKOUT", "EXPIRES", "APPLIED", "ONLINE")

    /**
     * 3 to 32 letters, digits, '-' or '_', starting and ending with a letter or digit, with a
     * digit or no lowercase letter: "SAVE20", "save20" and "FALL" pass, "required" does not.
     */
    fun looksLikeCode(code: String): Boolean =
        code.length in 3..32 && codeShape.matches(code) &&
            (code.any(Char::isDigit) || code.none(Char::isLowerCase)) &&
            code.uppercase() !in notCodes

    /** Every code in the text, in order, with its span and the phrase that names it. */
    fun findTexts(text: String): List<Found> =
        codeCue.findAll(text).mapNotNull { match ->
            val group = match.groups[1] ?: return@mapNotNull null
            group.value.takeIf(::looksLikeCode)?.let {
                Found(it, group.range.first, group.range.last + 1, match.value)
            }
        }.toList()

    /** The distinct codes in the text, first found first. */
    fun extractCodes(text: String): List<ExtractedCode> =
        findTexts(text).map { it.value }.distinct().map(::ExtractedCode)

    /** Whether the code is written in the text as a word of its own, case ignored. */
    fun codeAppearsIn(code: String, text: String): Boolean =
        Regex("(?<![A-Za-z0-9])" + Regex.escape(code) + "(?![A-Za-z0-9])", RegexOption.IGNORE_CASE).containsMatchIn(text)

    /** Whether the title itself names the code. */
    fun titleCarriesCode(title: String, code: String): Boolean = codeAppearsIn(code, title)
}

/** The offers, each with its code, that an email's subject and terms state. */
object BenefitParser {
    fun extractOffers(subject: String, terms: String): List<ExtractedCode> =
        CouponCodeUtils.extractCodes(subject + "\n" + terms)
}
