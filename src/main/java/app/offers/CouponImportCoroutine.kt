/*
 * Migrates every coupon stored for "local-device". Coupons that CouponSourceFilter classifies are
 * hidden and marked as blocked with a reason. Older Gmail imports that still need review are
 * re-extracted, or hidden when no extracted offer has their code. Coupons that fit neither case,
 * or are already blocked for the same reason, are neither saved nor counted. Each saved coupon
 * adds one to removed or kept, so callers read the two refs once the block has finished.
 */
package app.offers

import app.renvavan.CouponEntity
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** The import as the suspend block SuspendTask 25 runs in a transaction: the refs count (removed, kept). */
class CouponImportCoroutine(
    private val repository: AccountRepository,
    private val removed: Ref.IntRef,
    private val kept: Ref.IntRef,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    /**
     * Results go only into the refs given at construction, so the caller must keep its own
     * references to them to read the counts.
     */
    override suspend fun invoke() = repository.importCoupons(removed, kept)
}

suspend fun AccountRepository.importCoupons(removed: Ref.IntRef, kept: Ref.IntRef) {
			// The same "local-device" key is used for the metadata written after the loop.
			val entities: Iterable<CouponEntity> = client.repository.listCoupons("local-device")
			for (entity in entities) {
				// The original is never modified; each rewrite copies it through toString, so the
				// comparisons against original stay valid.
				val original = JSONObject(entity.body)
				val offer = Coupon(original)
				// A non-null reason marks an excluded source; the same string is stored as
				// importBlockReason and compared on later runs.
				val sourceImportReason = CouponSourceFilter.classifyCoupon(offer)
				val migrated = when {
					sourceImportReason != null -> {
						// Keeps the cleanup idempotent: a coupon already hidden and blocked with
						// this same reason gives null and is skipped. If the reason differs, the
						// coupon is rewritten.
						if (original.optBoolean("importBlocked") && offer.isHidden &&
							original.optString("importBlockReason") == sourceImportReason
						) null
						else Coupon(
							JSONObject(original.toString())
								.put("hidden", true)
								.put("importFiltered", true)
								.put("importBlocked", true)
								.put("importBlockReason", sourceImportReason)
								.put(
									"reviewReason",
									if (sourceImportReason == "amazon") "Amazon email imports are excluded from coupon lists."
									else "Excluded: email imports require a specific benefit and a supported redemption code. Original source text is retained."
								)
						)
					}
					// All eight conditions must hold. A missing extractionVersion reads as 0 and a
					// missing version as 1, so fields absent on old records still qualify.
					original.optString("source") == "gmail"
					&& original.optInt("extractionVersion") < 3
					&& !original.optBoolean("gmailUserEdited")
					&& original.optInt("version", 1) <= 1
					&& !offer.redeemed
					&& offer.status == "unused"
					&& offer.sourceSubject == original.optString("sourceSubject")
					&& original.optBoolean("needsReview") -> {
						// Re-run extraction for untouched Gmail imports made by an older extractor version.
						val subject = original.optString("sourceSubject")
						// The stored text begins with the subject line, so "subject\n" is stripped
						// before extraction; text without that prefix passes unchanged.
						val source = offer.sourceText.removePrefix(subject + "\n")
						// Only an extracted offer whose code equals the stored code is used; no
						// match sends the coupon down the hidden branch.
						val selected = OfferExtractor.extractOffers(subject, source)
							.firstOrNull { it.code == offer.code }
						// extractionVersion is set to 3 in both branches, which makes the "< 3"
						// test fail on later runs.
						JSONObject(original.toString())
							.put("extractionVersion", 3)
							.let { json ->
								if (selected != null) json.put("title", selected.title)
									.put("kind", selected.kind)
									.put("value", selected.value ?: JSONObject.NULL)
									.put("offerEvidence", selected.offerEvidence)
									.put("noCodeRequired", false)
									.put("channel", selected.channel)
									.put(
										"codeEvidence",
										CodeExtractor.extractCodes(selected.offerEvidence)
											.firstOrNull { it.code == selected.code }?.evidence
									)
									.put("redemptionInstructions", buildInstructions(selected.code, selected.offerEvidence, selected.channel))
									.put("expirationDate", if (selected.expirationDate.isBlank()) null else selected.expirationDate)
								else json.put("hidden", true)
									.put("importFiltered", true)
									.put(
										"reviewReason",
										"Hidden during import cleanup: no specific coupon benefit could be matched. Original email and saved text are retained; you can edit or unhide this item."
									)
							}
							.let { Coupon(it) }
					}
					else -> null
				} ?: continue
				// The flag is read from the migrated JSON, so a re-extracted coupon whose original
				// already had importFiltered is counted as removed.
				if (migrated.json.optBoolean("importFiltered")) {
					removed.element++
				} else kept.element++
				client.repository.saveCoupon(entity.copy(body = migrated.json.toString()))
			}
			// Both version markers are written after the loop, even when no coupon was changed.
			client.repository.saveMeta(
				PreferenceUpdate(
					"local-device",
					"gmail-extraction-version",
					"3"
				)
			)
			client.repository.saveMeta(
				PreferenceUpdate(
					"local-device",
					"gmail-import-policy-version",
					"2"
				)
			)
}
