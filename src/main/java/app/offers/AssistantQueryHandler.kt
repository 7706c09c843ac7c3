/*
 * Answers one assistant query and publishes the answer text, matching coupons and recognised
 * merchant id through three MutableState holders. For an account that is not a remote owner, run
 * works on the device: it finds a store name in the query and filters offers by channel and
 * merchant. It may then narrow them to an expiry window read from weekday names, tomorrow, today
 * or weekend, and it picks a fixed answer. Otherwise it posts the text to the assistant endpoint
 * and copies the server's answer, offers and interpretation.
 */
package app.offers

import androidx.compose.runtime.MutableState
import java.time.ZonedDateTime
import java.util.regex.Pattern
import org.json.JSONObject

class AssistantQueryHandler(
    private val account: AccountState,
    private val query: String,
    private val offers: List<Coupon>,
    private val answerState: MutableState<String>,
    private val offersState: MutableState<List<Coupon>>,
    private val merchantState: MutableState<String?>,
) {
    suspend fun run() {
        if (!account.isRemoteOwner) {
            // Straight and curly apostrophes are stripped from both sides before a
            // case-insensitive substring test, so "Kohl’s" matches "kohls"; the first match in
            // StoreNames iteration order wins.
            val matchedMerchant = StoreNames.entries.firstOrNull { entry ->
                query.lowercase()
                    .replace("’", "")
                    .replace("'", "")
                    .contains(entry.value.lowercase().replace("’", "").replace("'", ""))
            }?.key
            // Null when no store name appears, which turns the merchant filter below off.
            merchantState.value = matchedMerchant
            // The channel is "online" only when the query contains that word in any case;
            // otherwise null is passed.
            offersState.value = offers.filter { offer ->
                offer.isUsableForChannel(
                    if (query.contains(
                            "online",
                            true
                        )
                    ) "online" else null,
                ) &&
                    (matchedMerchant == null || offer.getMerchantId() == matchedMerchant)
            }
            val now = ZonedDateTime.now()
            val lowercaseQuery = query.lowercase()
            var expiryWindow: Pair<Long, Long>? = null
            // Expiry filtering happens only when the query has "expir", "before", "weekend" or the
            // whole word "by", so "today" alone does not narrow the list.
            if (Pattern.compile("expir|before|weekend|\\bby\\b").matcher(lowercaseQuery)
                    .find()
            ) {
                val todayStart = now.toLocalDate().atStartOfDay(now.zone)
                val weekdays = listOf(
                    "monday",
                    "tuesday",
                    "wednesday",
                    "thursday",
                    "friday",
                    "saturday",
                    "sunday"
                )
                // Index 0 is Monday, so index + 1 equals the java.time DayOfWeek value; the first
                // listed weekday found as a whole word is used.
                val weekdayMatchIndex = weekdays.indexOfFirst { day ->
                    Pattern.compile("\\b$day\\b").matcher(lowercaseQuery).find()
                }
                // Start of next Monday
                val defaultExpiryEnd = todayStart.plusDays((8 - todayStart.dayOfWeek.value).toLong())
                if (weekdayMatchIndex >= 0) {
                    // Days ahead to the named weekday, with 0 meaning today: on a Wednesday (3),
                    // "friday" (index 4) gives (5 - 3 + 7) % 7 = 2.
                    val expiryStart =
                        todayStart.plusDays(((weekdayMatchIndex + 1 - todayStart.dayOfWeek.value + 7) % 7).toLong())
                    val expiryEnd = expiryStart.plusDays(1L)
                    expiryWindow = buildRange(
                        now,
                        expiryStart,
                        expiryEnd,
                        lowercaseQuery
                    )
                } else if (lowercaseQuery.contains("tomorrow")) {
                    val expiryStart = todayStart.plusDays(1L)
                    val expiryEnd = expiryStart.plusDays(1L)
                    expiryWindow = buildRange(
                        now,
                        expiryStart,
                        expiryEnd,
                        lowercaseQuery
                    )
                } else if (lowercaseQuery.contains("today")) {
                    val expiryStart = todayStart
                    val expiryEnd = todayStart.plusDays(1L)
                    expiryWindow = buildRange(
                        now,
                        expiryStart,
                        expiryEnd,
                        lowercaseQuery
                    )
                } else if (lowercaseQuery.contains("weekend")) {
                    // Saturday is day 6; on a Sunday (7) this is -1 day, so the window starts at
                    // yesterday's Saturday and still covers today.
                    val expiryStart =
                        todayStart.plusDays((6 - todayStart.dayOfWeek.value).toLong())
                    val expiryEnd = expiryStart.plusDays(2L)
                    expiryWindow = buildRange(
                        now,
                        expiryStart,
                        expiryEnd,
                        lowercaseQuery
                    )
                } else {
                    // With no day word the window runs from now to the start of next Monday, 8 - 1
                    // = 7 days ahead when today is Monday.
                    expiryWindow = Pair(
                        now.toInstant().toEpochMilli(),
                        defaultExpiryEnd.toInstant().toEpochMilli()
                    )
                }
            }
            // Copied to a val so the filter lambda can read it as non-null.
            val finalExpiryWindow = expiryWindow
            if (finalExpiryWindow != null) {
                // Offers without an expiry are dropped whenever a window applies, and the upper
                // bound is exclusive.
                offersState.value = offersState.value.filter { offer ->
                    offer.getExpiryMillis()
                        ?.let { it >= finalExpiryWindow.first && it < finalExpiryWindow.second } == true
                }
            }
            // A whole-word "here" or "near" anywhere, even inside a longer word, clears the offer
            // list and points the user to Nearby; this is checked before the empty-list case.
            answerState.value = if (Pattern.compile("\\bhere\\b").matcher(lowercaseQuery)
                    .find() || query.contains("near", true)
            ) {
                offersState.value = listOf()
                "Open Nearby to search with your location. I won’t guess where you are."
            } else if (offersState.value.isEmpty()) {
                "No usable offers match this request in your saved wallet."
            } else {
                "You have ${offersState.value.size} matching offers. Check the listed restrictions before using a code."
            }
        } else {
            // Errors from the request propagate out of run; answerState is written first, so a
            // response lacking "offers" changes the answer and then throws before offers and
            // merchant are set.
            val json = account.request(
                "/v1/assistant/query",
                JSONObject().put(
                    "text",
                    query
                )
            )
            answerState.value = json.getString("answer")
            offersState.value = json.getJSONArray("offers").toObjectList().map(::Coupon)
            // org.json returns the text "null" for a JSON null value and "" for a missing key; both
            // are mapped back to null.
            merchantState.value = json.optJSONObject("interpretation")?.optString("merchantId")
                ?.takeUnless { it == "null" || it.isEmpty() }
        }
    }

    /**
     * The lower bound is the window start only when the query has neither whole-word "before" nor
     * "by" and that start is still ahead; otherwise it is now. The upper bound is the window start
     * for "before" and the window end otherwise. Example: "what expires by Friday" on a Wednesday
     * gives now up to Saturday 00:00, while "before Friday" stops at Friday 00:00.
     */
    private fun buildRange(
        now: ZonedDateTime,
        start: ZonedDateTime,
        end: ZonedDateTime,
        lowercaseQuery: String,
    ): Pair<Long, Long> {
        return Pair(
            when {
                !Pattern.compile("\\bbefore\\b|\\bby\\b").matcher(lowercaseQuery).find() && start.isAfter(
                    now
                ) -> start

                else -> now
            }.toInstant().toEpochMilli(),
            when {
                Pattern.compile("\\bbefore\\b").matcher(lowercaseQuery).find() -> start
                else -> end
            }.toInstant().toEpochMilli(),
        )
    }
}
