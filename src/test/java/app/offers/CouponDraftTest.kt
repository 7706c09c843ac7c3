/*
 * Checks CouponDraft's rules. toOffer refuses incomplete or out-of-range drafts with the messages
 * shown, and keeps the id it assigned. An edited import keeps its fields and is marked as
 * user-edited. inferFromText fills only blank fields from shared text.
 */
package app.offers

import java.time.format.DateTimeParseException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponDraftTest {

    /**
     * Builds a draft by passing each pair to update(value, name), with the field name second, in
     * the order given.
     */
    private fun draft(vararg fields: Pair<String, Any>) = CouponDraft().apply {
        fields.forEach { (name, value) -> update(value, name) }
    }

    /**
     * Gives the message of the IllegalArgumentException from toOffer; the test fails if nothing is
     * thrown.
     */
    private fun refusal(draft: CouponDraft): String? =
        assertThrows(IllegalArgumentException::class.java) { draft.toOffer() }.message

    @Test
    fun refusesADraftWithoutStoreTitleOrUsableCode() {
        // With no merchantId the store check fails, although title, value and code are valid.
        assertEquals("Choose a store or enter its name.", refusal(draft("title" to "20% off", "value" to "20", "code" to "SAVE20")))
        // " ab " is four characters yet refused, so the length check runs on the trimmed text of
        // two.
        assertEquals(
            "Enter an offer title between 3 and 200 characters.",
            refusal(draft("merchantId" to "target", "title" to " ab ", "value" to "20", "code" to "SAVE20")),
        )
        // A blank code is refused even for a sale, since a saved coupon needs a code.
        assertEquals(
            "Enter a redemption code. Sale ads and no-code promotions are not saved as coupons.",
            refusal(draft("merchantId" to "target", "title" to "Big sale", "kind" to "sale", "code" to " ")),
        )
        // 257 characters is over the code limit.
        assertEquals(
            "The code is too long.",
            refusal(draft("merchantId" to "target", "title" to "Big sale", "kind" to "sale", "code" to "X".repeat(257))),
        )
    }

    @Test
    fun refusesNumbersOutOfRangeAndDatesNotInIsoForm() {
        // These fields pass the store, title and code checks, so each case below fails on its
        // numbers only. With no kind given, the draft is checked as a percent offer.
        val valid = arrayOf<Pair<String, Any>>("merchantId" to "target", "title" to "Save big", "code" to "SAVE")
        // A percent offer needs a value above 0 and at most 100.
        val percent = "Enter a percentage greater than 0 and no more than 100."
        // A missing value gets the same percent message as 0.
        assertEquals(percent, refusal(draft(*valid)))
        assertEquals(percent, refusal(draft(*valid, "value" to "0")))
        assertEquals(percent, refusal(draft(*valid, "value" to "100.5")))
        assertEquals("Enter a valid non-negative amount for minSpend.", refusal(draft(*valid, "value" to "100", "minSpend" to "-5")))
        // With kind amount, "ten" is not a number, and the message names the value field.
        assertEquals("Enter a valid non-negative amount for value.", refusal(draft(*valid, "kind" to "amount", "value" to "ten")))
        // A date not in ISO form is not turned into a refusal message; it surfaces as
        // DateTimeParseException.
        assertThrows(DateTimeParseException::class.java) { draft(*valid, "value" to "20", "expirationDate" to "01/31/2027").toOffer() }
    }

    @Test
    fun aValidDraftKeepsTheIdItWasGivenOnTheNextSave() {
        val draft = draft("merchantId" to "target", "title" to "Free gift", "kind" to "gift_card", "code" to "GIFT")
        val first = draft.toOffer()
        assertTrue(first.id.isNotBlank())
        // toOffer writes the id it made back into the draft's json, which is why the next toOffer
        // reuses it.
        assertEquals(first.id, draft.json.getString("id"))
        draft.update("Free gift card", "title")
        val second = draft.toOffer()
        // The same draft saved again after an edit keeps its id, so the save replaces and does not
        // duplicate.
        assertEquals(first.id, second.id)
        assertEquals("Free gift card", second.title)
        // Without an expiry the coupon asks for review.
        assertTrue(second.json.getBoolean("needsReview"))
    }

    @Test
    fun editingAnImportedCouponKeepsItsFieldsAndMarksTheEdit() {
        // An imported Gmail coupon that has both an expiration date and a stored expiresAt
        // instant.
        val imported = JSONObject().put("id", "g1").put("source", "gmail").put("sourceSubject", "Your deal")
            .put("merchantId", "target").put("title", "20% off").put("kind", "percent").put("value", 20)
            .put("code", "SAVE20").put("expirationDate", "2027-01-31").put("expiresAt", 1_800_000_000_000)
        val draft = CouponDraft(imported)
        // Only the expiration date changes; the other imported fields are left as they were.
        draft.update("2027-02-28", "expirationDate")
        val coupon = draft.toOffer()
        // The id and sourceSubject survive the edit.
        assertEquals(listOf("g1", "Your deal"), listOf(coupon.id, coupon.json.getString("sourceSubject")))
        // A Gmail coupon changed by the user is flagged gmailUserEdited.
        assertTrue(coupon.json.getBoolean("gmailUserEdited"))
        // A new expiry date drops the stored expiry instant.
        assertTrue(coupon.json.isNull("expiresAt"))
        // The flag is not added to the object passed in, so the draft edits its own copy.
        assertFalse(imported.has("gmailUserEdited"))
    }

    @Test
    fun sharedTextFillsADraftThatSavesAsACoupon() {
        val draft = CouponDraft()
        // The second argument is the scanned barcode, which is absent here. The next test passes
        // one, and it ends up in the draft.
        draft.inferFromText("Target: 20% off with code SAVE20, expires 2027-01-31", null)
        val coupon = draft.toOffer()
        // The store name before the colon becomes the lower-case merchant id, "20% off" becomes
        // the title, and the word after "code" becomes the code.
        assertEquals(listOf("target", "20% off", "SAVE20"), listOf(coupon.merchantId, coupon.title, coupon.code))
        assertEquals("2027-01-31", coupon.json.getString("expirationDate"))
        assertEquals("percent", coupon.json.getString("kind"))
        assertEquals(20.0, coupon.json.getDouble("value"), 0.0)
        // The whole shared text is kept as the terms.
        assertEquals("Target: 20% off with code SAVE20, expires 2027-01-31", coupon.json.getString("terms"))
    }

    @Test
    fun inferenceFillsOnlyBlankFieldsAndTakesNoPlainWordAsACode() {
        // Typed merchant, title and code are kept; only the blank expirationDate is filled from
        // the text.
        val typed = draft("merchantId" to "kohls", "title" to "Weekend deal", "code" to "MINE10")
        typed.inferFromText("Target: 20% off with code SAVE20, expires 2027-01-31", null)
        assertEquals(
            listOf("kohls", "Weekend deal", "MINE10", "2027-01-31"),
            listOf("merchantId", "title", "code", "expirationDate").map { typed.json.getString(it) },
        )
        val noCode = CouponDraft()
        // "no code required" gives no code, since plain words are not taken as codes. The barcode
        // object is copied as given.
        noCode.inferFromText("Free shipping on all orders this week, no code required", JSONObject().put("format", "QR_CODE").put("payload", "X1"))
        assertFalse(noCode.json.has("code"))
        // The free-shipping phrase gives the title "Free shipping" and the kind "shipping".
        assertEquals(listOf("Free shipping", "shipping"), listOf(noCode.json.getString("title"), noCode.json.getString("kind")))
        assertEquals("X1", noCode.json.getJSONObject("barcode").getString("payload"))
    }
}
