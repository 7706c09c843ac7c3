package app.offers

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object OfferExtractor {

    /**
     * The body is cut to its first 60,000 characters before any matching, so every offset used
     * later is relative to this shortened, cleaned text.
     */
    private const val MAX_STORED_BODY = 60_000

    private val options = setOf(RegexOption.IGNORE_CASE)

    /**
     * Group 1 holds up to three integer digits and two decimals, and the optional prefix is part
     * of the match; for example, "up to 25.5% off" captures "25.5".
     */
    private val percentOffPattern = Regex(
        "\\b(?:up\\s+to\\s+|extra\\s+|additional\\s+)?(\\d{1,3}(?:\\.\\d{1,2})?)\\s*(?:%|percent)\\s*(?:off|discount)\\b",
        options
    )

    /**
     * Unlike percentOffPattern, this needs no trailing "off", so "save 20% on shoes" matches "save
     * 20%", and matchOffers rewrites the title around it.
     */
    private val savePercentPattern = Regex(
        "\\bsave\\s+(?:up\\s+to\\s+)?(\\d{1,3}(?:\\.\\d{1,2})?)\\s*(?:%|percent)",
        options
    )

    private val amountOffPattern = Regex(
        "(?:\\b(?:up\\s+to|extra|additional)\\s+)?\\$\\s*(\\d+(?:\\.\\d{1,2})?)\\s*off\\b",
        options
    )

    /**
     * A dollar amount after "save" is matched without requiring "off"; "save $15" captures "15".
     */
    private val saveAmountPattern = Regex(
        "\\bsave\\s+(?:up\\s+to\\s+)?\\$\\s*(\\d+(?:\\.\\d{1,2})?)\\b",
        options
    )

    /**
     * There is no capture group, so buy-get benefits always carry a null value.
     */
    private val buyGetPattern = Regex(
        "\\b(?:buy\\s+(?:one|two|three|\\d+)(?:\\s+[\\p{L}-]+){0,3}\\s*,?\\s*get\\s+(?:one|two|three|\\d+)(?:\\s+[\\p{L}-]+){0,2}\\s+(?:free|\\d{1,2}%\\s*off|half[\\s-]price)|bogo(?:\\s+(?:free|\\d{1,2}%\\s*off))?)\\b",
        options
    )

    private val freeShippingPattern = Regex(
        "\\bfree\\s+(?:standard\\s+)?(?:shipping|delivery)\\b",
        options
    )

    /**
     * When this matches a benefit's evidence, no code is attached to that benefit; when it matches
     * an offer snippet, that offer's codes are dropped.
     */
    private val noCodeRequiredPattern = Regex(
        "\\b(?:no\\s+(?:promo\\s+|coupon\\s+)?code\\s+(?:is\\s+)?(?:required|needed|necessary)|automatically\\s+applied|applied\\s+automatically)\\b",
        options
    )

    /**
     * This pattern and alwaysValidPattern are used only to decide whether a free-shipping match
     * counts as a promotion.
     */
    private val promoWordPattern = Regex(
        "\\b(?:today|tonight|this\\s+(?:week|weekend)|limited\\s+time|ends?|expires?|valid\\s+(?:until|through)|coupon|promo(?:tion)?)\\b",
        options
    )

    private val alwaysValidPattern = Regex(
        "\\b(?:always|every\\s+(?:day|order)|all\\s+orders|prime\\s+members|membership\\s+benefit|free\\s+returns)\\b",
        options
    )

    /**
     * The first match of this pattern marks where a benefit title ends.
     */
    private val promoCodePattern = Regex(
        "\\b(?:use\\s+(?:promo\\s+|coupon\\s+)?code|(?:promo|coupon|discount|voucher)\\s+code|with\\s+code|enter\\s+code|code\\s*:|expires?|ends?|valid\\s+(?:until|through)|shop\\s+now|view\\s+offer|terms\\s+apply)\\b",
        options
    )

    /**
     * Only an expiry keyword followed by a yyyy-MM-dd date is recognised, and group 1 is the date.
     */
    private val validUntilPattern = Regex(
        "(?:expires?|ends?|valid through|valid until)\\s*(?:on\\s+)?[: ]*(\\d{4}-\\d{2}-\\d{2})",
        options
    )

    private val whitespacePattern = Regex("\\s+")

    /**
     * Dates are returned in order of first appearance with duplicates removed, so callers using
     * singleOrNull get null when two different dates appear.
     */
    fun findExpiryDates(text: String): List<String> = validUntilPattern.findAll(text)
        .map { match -> match.groupValues[1] }
        .filter { it.isNotBlank() }
        .distinct()
        .toList()

    fun extractOffers(subject: String, body: String): List<OfferRecord> {
        val source = body.take(MAX_STORED_BODY)
            .replace(Regex("https?://\\S+"), " ")
            .replace(Regex("[\u200b-\u200f\ufeff\u034f]"), "") // strip zero-width characters
            .replace('\u00a0', ' ')
        var text = source
        var blocks = splitSentences(text)
        var dateMatches = indexDateMatches(text, blocks)
        var benefits = matchOffers(blocks, dateMatches)
        // If nothing is found, or no code spans are found, the whole pass is repeated with the
        // subject prepended on its own line, which shifts every offset by the subject length plus
        // one.
        if (benefits.isEmpty() || dateMatches.isEmpty()) {
            val withSubject = "$subject\n$source"
            text = withSubject
            blocks = splitSentences(withSubject)
            dateMatches = indexDateMatches(withSubject, blocks)
            benefits = matchOffers(blocks, dateMatches)
        }
        if (benefits.isEmpty()) return emptyList()

        // attach every code to the closest benefit, preferring the same block
        val codesByBenefit = linkedMapOf<Benefit, MutableList<CodeSpan>>()
        // The gap between a code and a benefit is 0 when their spans touch or overlap; for
        // example, benefit 10..20 and code 25..30 give max(0, max(10-30, 25-20)) = 5.
        for (code in dateMatches) {
            val sameBlock = benefits.filter { it.block == code.block }
            // Within the code's own block, the benefit with the smallest gap is chosen, and the
            // earliest one wins on ties.
            val nearest = sameBlock.firstOrNull()?.takeIf {
                sameBlock.size == 1 || sameBlock.minOf { benefit ->
                    max(0, max(benefit.start - code.end, code.start - benefit.end))
                } == max(0, max(it.start - code.end, code.start - it.end))
            } ?: sameBlock.minByOrNull { benefit ->
                max(0, max(benefit.start - code.end, code.start - benefit.end))
            }
            // Without a benefit in the same block, the code goes to the nearest earlier benefit
            // one or two blocks before it, and failing that to the nearest later benefit one or
            // two blocks after it.
            val target = nearest
                ?: benefits.filter { it.start < code.start && code.block - it.block in 1..2 }.maxByOrNull { it.start }
                ?: benefits.filter { it.start > code.end && it.block - code.block in 1..2 }.minByOrNull { it.start }
            // A code more than 200 characters from its target is discarded.
            if (target != null && max(0, max(target.start - code.end, code.start - target.end)) <= 200
                && !noCodeRequiredPattern.containsMatchIn(target.evidence)
            ) {
                codesByBenefit.getOrPut(target) { mutableListOf() }.add(code)
            }
        }

        val offers = benefits.map { benefit ->
            val nextOfferStart = benefits.firstOrNull { it.start > benefit.start }?.start ?: text.length
            val firstCodeStart = codesByBenefit[benefit]?.minOfOrNull { it.start } ?: benefit.start
            val snippet = text.substring(
                min(benefit.start, firstCodeStart),
                min(nextOfferStart, min(benefit.start, firstCodeStart) + 800)
            )
            // When all benefits share one lowercased title, document-wide no-code cues and expiry
            // dates are applied to each of them.
            val singleTitle = benefits.map { it.title.lowercase() }.toSet().size == 1
            val noCodeNeeded = noCodeRequiredPattern.containsMatchIn(snippet) ||
                (singleTitle && noCodeRequiredPattern.containsMatchIn(source))
            // The expiry is the snippet's date only if exactly one distinct date appears there;
            // otherwise it falls back to the whole text for a single title, or else to an empty
            // string.
            val expiry = findExpiryDates(snippet).singleOrNull()
                ?: if (singleTitle) findExpiryDates(text).singleOrNull() ?: "" else ""
            val channel = WalletScreens.classifyChannel(snippet)
            // A benefit with no attached codes produces no record, so offers that need no code
            // disappear from the result.
            val codes = if (noCodeNeeded) emptyList()
                else codesByBenefit[benefit].orEmpty().map { it.value }.distinct()
            codes.map { code ->
                OfferRecord(
                    benefit.title,
                    code,
                    benefit.kind,
                    benefit.value,
                    snippet,
                    channel,
                    expiry
                )
            }
        }.flatten().distinctBy { it.title.lowercase() to it.code }
            .filter { it.isCouponDiscount() }
        // After title-and-code deduplication and the isCouponDiscount filter, at most 12 records
        // are returned.
        return offers.take(12)
    }

    private fun matchOffers(blocks: List<TextBlock>, dateMatches: List<CodeSpan>): List<Benefit> {
        val benefits = mutableListOf<Benefit>()
        blocks.forEachIndexed { blockIndex, block ->
            val inUse = mutableListOf<IntRange>()
            // Call order matters because a match is skipped when it overlaps an earlier accepted
            // match in this block. Buy-get phrases therefore claim their embedded percentages
            // first.
            fun add(pattern: Regex, identity: String, wholeCampaignPhrase: Boolean) {
                val text = block.text
                val blockOffset = block.offset
                for (match in pattern.findAll(text)) {
                    // Ranges are inclusive, so sharing even one character with an accepted match
                    // counts as overlap.
                    if (inUse.any { match.range.first <= it.last && it.first <= match.range.last }) continue
                    val value = if (identity in listOf("percent", "amount"))
                        match.groupValues.getOrNull(1)?.toDoubleOrNull()
                    else null
                    // Percent values must lie in (0, 100] and amounts must be positive; other
                    // kinds keep a null value.
                    if (identity == "percent" && (value == null || value <= 0.0 || value > 100.0)) continue
                    if (identity == "amount" && (value == null || value <= 0.0)) continue
                    if (identity == "shipping") {
                        // This converts the block-relative match start into an offset in the full
                        // text, so it can be compared with code span positions.
                        val local = blockOffset + match.range.first
                        // without a nearby code, shipping needs a promotional cue
                        if (dateMatches.none { abs(it.start - local) < 140 } &&
                            (alwaysValidPattern.containsMatchIn(text) || !promoWordPattern.containsMatchIn(text))
                        ) continue
                    }
                    // The title runs from the match to the end of the block and is cut at
                    // whichever comes first: a promoCodePattern cue or a span from
                    // CouponCodeUtils.findTexts.
                    var title = text.substring(match.range.first)
                    val firstPromotionCue = listOfNotNull(
                        promoCodePattern.find(title)?.range?.first,
                        CouponCodeUtils.findTexts(title).firstOrNull()?.start
                    ).minOrNull()
                    if (firstPromotionCue != null) title = title.take(firstPromotionCue)
                    title = title
                        .trim()
                        .trimEnd(*".,;:!".toCharArray())
                        .replace(whitespacePattern, " ")
                        .take(180)
                    if (wholeCampaignPhrase) {
                        val upTo = if (match.value.contains("up to", true)) "Up to " else ""
                        val discount = match.groupValues[1].let { if (identity == "percent") "$it% off" else "$$it off" }
                        // For example, "save up to 20% on shoes" becomes "Up to 20% off on shoes"
                        // and then "Up to 20% off shoes". The dropped length is the
                        // whitespace-collapsed match, which fits the already-collapsed title.
                        title = (upTo + discount + title.drop(match.value.replace(whitespacePattern, " ").length))
                            .replace(Regex("\\boff\\s+on\\b", options), "off")
                    }
                    // A blank title neither adds a benefit nor reserves its range.
                    if (title.isNotBlank()) {
                        benefits.add(
                            Benefit(blockIndex, blockOffset + match.range.first, blockOffset + match.range.last + 1, title, identity, value, block.text.take(500))
                        )
                        inUse.add(match.range)
                    }
                }
            }
            add(buyGetPattern, "bogo", false)
            add(percentOffPattern, "percent", false)
            add(savePercentPattern, "percent", true)
            add(amountOffPattern, "amount", false)
            add(saveAmountPattern, "amount", true)
            add(freeShippingPattern, "shipping", false)
        }
        // Sorting by absolute start merges benefits across blocks, which the next-offer lookup in
        // extractOffers depends on.
        return benefits.sortedBy { it.start }
    }

    private fun splitSentences(body: String): ArrayList<TextBlock> {
        val blocks = ArrayList<TextBlock>()
        // The body is cut after ".", "!" or "?" followed by whitespace, and at runs of newlines;
        // with no separator, split returns the whole body as a single piece.
        val parts = "(?<=[.!?])\\s+|\\n+".toRegex().let { splitter ->
            if (splitter.containsMatchIn(body)) {
                val cuts = splitter.findAll(body).toList()
                val values = ArrayList<String>(cuts.size + 1)
                var cursor = 0
                for (cut in cuts) {
                    values.add(body.substring(cursor, cut.range.first))
                    cursor = cut.range.last + 1
                }
                values.add(body.substring(cursor, body.length))
                values
            } else {
                body.split(splitter)
            }
        }
        var cursor = 0
        parts.forEach { part ->
            cursor = body.indexOf(part, cursor).takeIf { it >= cursor } ?: cursor
            // The offset skips leading whitespace so that it points at the first character of the
            // trimmed block text.
            if (!part.isNullOrBlank()) blocks.add(TextBlock(part.trim(), cursor + part.takeWhile { it.isWhitespace() }.length))
            cursor += part.length
        }
        return blocks
    }

    /**
     * Each span from CouponCodeUtils.findTexts is assigned to the last block starting at or before
     * it, or to block 0 if it precedes every block.
     */
    private fun indexDateMatches(body: String, blocks: ArrayList<TextBlock>): ArrayList<CodeSpan> =
        CouponCodeUtils.findTexts(body).map { match ->
            CodeSpan(
                blocks.indexOfLast { it.offset <= match.start }.takeIf { it >= 0 } ?: 0,
                match.start,
                match.end,
                match.value
            )
        }.toCollection(ArrayList())
}
