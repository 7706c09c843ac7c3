/*
 * Renders the detail sheet for one coupon inside a column: a header, two chips, the code with
 * redeem instructions, expiry and spend limits, eligibility, exclusion and source notes, the
 * original images, an optional redrawn barcode, and rows of action buttons and editors. Most
 * values are read from offer.json (held as root) and offer.details() with org.json opt calls, so a
 * missing key yields a default text or hides a line instead of throwing. Each click or edit
 * handler is a small action object stored through composer.g0 and rebuilt only when the inputs
 * checked beside it change. The MutableState holders passed in are shared with those actions, so
 * state changes made by the actions are read back here: expandedState shows the editors,
 * barcodeShownState shows the barcode, hintState and sourceState add text lines.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import c5.ChipClick
import java.nio.ByteBuffer
import java.time.ZoneId
import o6.SheetStyles
import org.json.JSONObject
import p6.RepositoryAction
import s0.c1_2
import s0.c6_2
import s0.d1_2
import s0.f1_2
import s0.g4_2
import s0.h
import s0.j6_2
import s0.q4_2
import s0.w
import v0.*
import wd.f_2
import xc.a
import xc.b

/**
 * Holds the coupon, its context, navigator, repository and share helper, plus every state holder
 * the sheet reads or hands to its actions; the instance itself is the content lambda, and b draws
 * it for a ColumnScope.
 */
class CouponDetailSheet(
    val offer: Coupon,
    val context: Context,
    val navigator: Function2<*, *, *>,
    val repository: CouponRepository,
    val shareHelper: ShareHelper,
    val sharedState: MutableState<Boolean>,
    val imageBytesState: MutableState<List<ByteArray>>,
    val enlargedState: MutableState<Bitmap?>,
    val barcodeShownState: MutableState<Boolean>,
    val onFlagChange: Function1<*, *>,
    val expandedState: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val codeState: MutableState<String>,
    val hintState: MutableState<String>,
    val sourceState: MutableState<String>,
    val termsState: MutableState<String>,
) : f_2<ColumnScope, Composer, Int, Unit> {
    /**
     * Draws the whole sheet in one pass, top to bottom; conditional parts open composer.W with a
     * constant that differs per branch, so the set and order of calls on each path must stay
     * paired when a section is added or removed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(scope: ColumnScope, composer: Composer, changed: Int) {
        val root: JSONObject = offer.json
        // Adds scope information to the changed bits only when bits 2 and 4 are both clear: with
        // changed = 0 and composer.g(scope) true, dirty becomes 4; with changed = 2, (2 and 6) is
        // 2, so dirty stays 2. The result also feeds scopeChanged further down.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
        // Skip the whole sheet when nothing it reads has changed
        if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
            // The header comes first so it sits above the chip row.
            CouponHeader.content(offer, null, false, null, composer, 392, 10)
            // The chip row is assembled from a policy, a key, the current locals and a modifier
            // gathered before composer.Z(); after the branch on composer.O, each is written with
            // v0.b_2.w against its own f2.j slot, and n3.g_2.s runs only when composer.O is set or
            // the stored value differs from chipRowKey.
            val chipRowPolicy: d0.k1_2 = d0.i1_2.a(d0.g_2(8), h1.c_2.t, composer, 6)
            val chipRowKey = composer.P
            val chipRowLocals: CompositionLocalMap = composer.m()
            // baseModifier is reused by every full-width element below, the chip row, images,
            // barcode and editors, so changing it changes all of them.
            val baseModifier = h1.o_2.a
            val chipRowModifier: Modifier = h1.a_2.c(baseModifier, composer)
            val chipRowFactory: f2.i_2 = f2.j.b
            composer.Z()
            if (composer.O) {
                composer.l(chipRowFactory)
            } else {
                composer.j0()
            }
            v0.b_2.w(chipRowPolicy, composer, f2.j.f)
            v0.b_2.w(chipRowLocals, composer, f2.j.e)
            val chipRowHash: f2.h_2 = f2.j.g
            if (composer.O || composer.L() != chipRowKey) {
                n3.g_2.s(chipRowKey, composer, chipRowKey, chipRowHash)
            }
            v0.b_2.w(chipRowModifier, composer, f2.j.d)
            val empty = Composer.Empty
            // Both chip handlers are ChipClick(18) and are built only when nothing is stored yet;
            // no input is checked, so they are never rebuilt for a different offer.
            var firstChipClick = composer.L()
            if (firstChipClick === empty) {
                firstChipClick = ChipClick(18)
                composer.g0(firstChipClick)
            }
            // The first chip's content is ChipContent(offer, 0), the second's ChipContent(offer,
            // 1); the integer selects which chip is drawn.
            c1_2.e(
                firstChipClick as () -> Unit,
                d1.l_2.d(-2022868156, ChipContent(offer, 0), composer),
                null, false, null, null, null, null, composer, 54
            )
            var secondChipClick = composer.L()
            if (secondChipClick === empty) {
                secondChipClick = ChipClick(18)
                composer.g0(secondChipClick)
            }
            c1_2.e(
                secondChipClick as () -> Unit,
                d1.l_2.d(1628896173, ChipContent(offer, 1), composer),
                null, false, null, null, null, null, composer, 54
            )
            composer.p(true)
            // The code surface and the redeem block below are both skipped when offer.code is
            // empty or only whitespace, e.g. "  " counts as blank.
            val codeBlank = offer.code.isBlank()
            // Each branch opens with composer.W and its own constant and closes with
            // composer.p(false), so both paths issue the same pair of calls.
            if (!codeBlank) {
                composer.W(661289556)
                val surfaceColor = (composer.k(f1_2.a) as d1_2).h
                // The surface takes its color from field h of the value read through
                // composer.k(f1_2.a), and CodeSurfaceContent receives the context along with the
                // offer.
                c6_2.a(
                    null,
                    j0.e_2.a(16),
                    surfaceColor,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    d1.l_2.d(1002692720, CodeSurfaceContent(1, offer, context), composer),
                    composer,
                    12582912,
                    121
                )
                composer.p(false)
            } else {
                composer.W(661727772)
                composer.p(false)
            }
            if (!offer.code.isBlank()) {
                composer.W(661770490)
                j6_2.b(
                    "How to redeem",
                    null,
                    0L,
                    0L,
                    u2.k.d,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196614,
                    0,
                    131038
                )
                // Instructions are produced from the offer by SheetParts.redeemInstructions rather
                // than from a stored field.
                j6_2.b(
                    SheetParts.redeemInstructions(offer),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                val redemptionChannel = offer.redemptionChannel()
                // Maps the redemption channel to a sentence; "in_store" and "store" share one
                // text, and any other value, including one that is not listed, falls to the final
                // message, e.g. "both" gives "Online & in store · terms apply".
                val whereText: String = when (redemptionChannel) {
                    "online" -> "Online checkout · terms apply"
                    "in_store" -> "In-store checkout · terms apply"
                    "app" -> "Merchant app · terms apply"
                    "both" -> "Online & in store · terms apply"
                    "store" -> "In-store checkout · terms apply"
                    else -> "Where to redeem is not stated · check the original email"
                }
                SheetTexts.body(whereText, composer, 0)
                composer.p(false)
            } else {
                composer.W(661956924)
                composer.p(false)
            }
            // The dynamic flag is read from root, offer.json; a missing key gives false, so no
            // warning is shown.
            if (root.optBoolean("dynamic")) {
                composer.W(991186334)
                SheetTexts.body(
                    "Dynamic token: use the issuing merchant app. A saved image may not be accepted.",
                    composer,
                    6
                )
            } else {
                composer.W(662089852)
            }
            // Unlike the code sections, this closing call sits after the if/else, so both branches
            // share it.
            composer.p(false)
            j6_2.b(
                "Expiration",
                null,
                0L,
                0L,
                u2.k.d,
                null,
                0L,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                196614,
                0,
                131038
            )
            // An empty expiration gives the fallback; otherwise the text is expiry, a separator
            // and the zone id, where a missing "timezone" key falls back to the device zone, e.g.
            // expiration "end of month" on a device set to Europe/Paris gives "end of month ·
            // Europe/Paris".
            val expirationText: String =
                if (offer.expiration().length == 0) {
                    "Check the original terms"
                } else {
                    val expiry = offer.expiration()
                    val zoneId = root.optString("timezone", ZoneId.systemDefault().id)
                    val sb = StringBuilder()
                    sb.append(expiry)
                    sb.append(" · ")
                    sb.append(zoneId)
                    sb.toString()
                }
            SheetTexts.body(expirationText, composer, 0)
            // isNull is true for a missing key and for a JSON null, so both hide the line; the
            // amount prints as a Double, e.g. minSpend 25 with no currency gives "Minimum
            // purchase: USD 25.0".
            if (!root.isNull("minSpend")) {
                composer.W(991196272)
                SheetTexts.body(
                    "Minimum purchase: " + root.optString("currency", "USD") + " " + root.optDouble("minSpend"),
                    composer,
                    0
                )
            } else {
                composer.W(662415228)
            }
            composer.p(false)
            // Same rule as minimum spend: a missing or null maxDiscount hides the line, and
            // currency defaults to USD.
            if (!root.isNull("maxDiscount")) {
                composer.W(991201171)
                SheetTexts.body(
                    "Maximum discount: " + root.optString("currency", "USD") + " " + root.optDouble("maxDiscount"),
                    composer,
                    0
                )
            } else {
                composer.W(662569980)
            }
            composer.s()
            // Flags are checked in this listed order and only true ones are kept, so
            // membershipRequired and singleUse both true give "Membership required · Single use".
            val eligibilityFlags = listOf(
                "membershipRequired" to "Membership required",
                "accountSpecific" to "Only for the owning account",
                "singleUse" to "Single use",
                "newCustomerOnly" to "New customers only",
            )
            val eligibility = eligibilityFlags.filter { root.optBoolean(it.first) }.map { it.second }
            if (eligibility.isNotEmpty()) {
                composer.W(991213997)
                SheetTexts.body(eligibility.joinToString(separator = " · "), composer, 0)
            } else {
                composer.W(662900316)
            }
            composer.s()
            // A missing "exclusions" array gives an empty list and hides the line; present entries
            // are joined with "; " after SheetParts.stringList converts them.
            val exclusions: Collection<*> =
                offer.details().optJSONArray("exclusions")?.let { SheetParts.stringList(it) } ?: emptyList<Any>()
            if (exclusions.isNotEmpty()) {
                composer.W(991219065)
                SheetTexts.body("Exclusions: " + exclusions.joinToString(separator = "; "), composer, 0)
            } else {
                composer.W(663068956)
            }
            composer.s()
            // Only the exact value "prohibited" shows the warning; any other or missing stacking
            // value shows nothing.
            if (offer.details().optString("stacking") == "prohibited") {
                composer.W(991222608)
                SheetTexts.body("Cannot combine with other offers.", composer, 6)
            } else {
                composer.W(663170140)
            }
            composer.s()
            // When the source value matches, the sender line and an open-email button are shown;
            // the button's EmailAction is rebuilt when the checks on context or offer report a
            // change.
            if (offer.details().optString("source") == "gmail") {
                composer.W(663231489)
                SheetTexts.body(
                    "From Gmail · " + offer.details().optString("sourceEmail"),
                    composer,
                    0
                )
                val emailChanged = composer.i(context) or composer.i(offer)
                var openEmail = composer.L()
                if (emailChanged || openEmail === empty) {
                    openEmail = EmailAction(context, offer, 2)
                    composer.g0(openEmail)
                }
                q4_2.l(
                    openEmail as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    SheetParts.openEmailLabel,
                    composer,
                    805306368,
                    510
                )
            } else {
                composer.W(663503452)
            }
            composer.s()
            // For this extraction method the sheet adds a heading, a caution and the quoted
            // offerEvidence text so the reader can compare it with the original email.
            if (offer.details().optString("extractionMethod") == "chatgpt-plan") {
                composer.W(663581448)
                j6_2.b(
                    "Read with your ChatGPT plan",
                    null,
                    0L,
                    0L,
                    SheetStyles.sectionWeight(),
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196614,
                    0,
                    131038
                )
                SheetTexts.body(
                    "AI can misread restrictions. Check this quotation and the original email before marking the coupon reviewed.",
                    composer,
                    6
                )
                SheetTexts.body(offer.details().optString("offerEvidence"), composer, 0)
                composer.s()
            } else {
                composer.W(663846684)
                composer.s()
            }
            // The original terms heading is always drawn, whatever the other flags say.
            j6_2.b(
                "Original terms",
                null,
                0L,
                0L,
                SheetStyles.sectionWeight(),
                null,
                0L,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                196614,
                0,
                131038
            )
            // An empty originalTerms string is replaced by a prompt to confirm with the merchant.
            val originalTerms = offer.originalTerms()
            SheetTexts.body(
                if (originalTerms.length == 0) "No original terms supplied. Confirm with the merchant." else originalTerms,
                composer,
                0
            )
            // This group wraps the whole image loop and is closed after the loop ends.
            composer.W(991251128)
            // Each image gets its own decoded bitmap, keyed on its byte array. Only images that
            // decode successfully are drawn, and tapping one passes it to enlargedState.
            for (original in imageBytesState.value) {
                // The decoded result is keyed on this byte array: decoding runs when
                // composer.g(original) reports a change or nothing is stored yet.
                val bytesChanged = composer.g(original)
                var decoded = composer.L()
                if (bytesChanged || decoded === empty) {
                    // runCatching turns any decoding failure into null, which is stored like a
                    // bitmap and makes the else branch skip drawing this image.
                    decoded = runCatching {
                        ImageDecoder.decodeBitmap(
                            ImageDecoder.createSource(ByteBuffer.wrap(original)),
                            ScaledDecodeListener(1600)
                        )
                    }.getOrNull()
                    composer.g0(decoded)
                }
                val fromBytes = decoded as Bitmap?
                if (fromBytes != null) {
                    composer.W(-1884310619)
                    val painter = o1.d_2(fromBytes)
                    val fillWidth: Modifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                    val bitmapChanged = composer.i(fromBytes)
                    var enlarge = composer.L()
                    if (bitmapChanged || enlarge === empty) {
                        // The tag 0 marks the image-enlarge case; the barcode uses 1 for its image
                        // tap and 2 for its action button, all with the same enlargedState.
                        enlarge = BitmapAction(fromBytes, enlargedState, 0)
                        composer.g0(enlarge)
                    }
                    nc.c_2.c(
                        painter,
                        "Original coupon image; tap to enlarge",
                        androidx.compose.foundation.a_2.e(fillWidth, null, null, enlarge as () -> Unit, 7),
                        composer,
                        48
                    )
                } else {
                    composer.W(1716029238)
                }
                composer.s()
            }
            composer.s()
            // The barcode part appears only when details has a barcode object, its verified flag
            // is true and details is not marked dynamic; any one of these failing hides the button
            // and the image.
            val barcode = offer.details().optJSONObject("barcode")
            if (barcode != null && barcode.optBoolean("verified") && !offer.details().optBoolean("dynamic")) {
                composer.W(664390920)
                var showBarcode = composer.L()
                if (showBarcode === empty) {
                    // Built once without checked inputs; it receives barcodeShownState, which the
                    // check just below reads.
                    showBarcode = StateToggle(barcodeShownState, 8)
                    composer.g0(showBarcode)
                }
                q4_2.i(
                    showBarcode as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    SheetParts.showBarcodeLabel,
                    composer,
                    805306374,
                    510,
                )
                // Rendering happens only after barcodeShownState becomes true, so a hidden barcode
                // costs no drawing work.
                if (barcodeShownState.value) {
                    composer.W(664509774)
                    // The key passed is the barcode object's JSON text, so any change to format,
                    // payload or other fields reaches this check.
                    val barcodeChanged = composer.g(barcode.toString())
                    var rendered = composer.L()
                    if (barcodeChanged || rendered === empty) {
                        // Redraw the verified barcode from its stored payload
                        rendered = runCatching {
                            val format = uc.a_2.valueOf(barcode.getString("format"))
                            val matrix: xc.b_2 = fc.b_2(23).g(
                                barcode.getString("payload"),
                                format,
                                if (format == uc.a_2.QR_CODE) 800 else 300
                            )
                            // matrix.a is used as the bitmap width and matrix.b as its height, and
                            // the nested loops walk every cell once, x up to matrix.a and y up to
                            // matrix.b.
                            val bitmap = Bitmap.createBitmap(
                                matrix.a,
                                matrix.b,
                                Bitmap.Config.ARGB_8888
                            )
                            for (y in 0 until matrix.b) {
                                for (x in 0 until matrix.a) {
                                    bitmap.setPixel(
                                        x,
                                        y,
                                        if (matrix.a(x, y)) -16777216 else -1
                                    )
                                }
                            }
                            bitmap
                        }.getOrNull()
                        composer.g0(rendered)
                    }
                    val barcodeBitmap = rendered as Bitmap?
                    if (barcodeBitmap != null) {
                        composer.W(665095860)
                        val painter = o1.d_2(barcodeBitmap)
                        val fillWidth: Modifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                        // The barcode image is wrapped in a background from a_2.b and padding from
                        // b_2.f before the click is added.
                        val framed: Modifier = androidx.compose.foundation.layout.b_2.f(
                            androidx.compose.foundation.a_2.b(
                                fillWidth,
                                o1.o_2.c,
                                o1.d0_2.a_3,
                            ),
                            12
                        )
                        val enlargeChanged = composer.i(barcodeBitmap)
                        var enlarge = composer.L()
                        if (enlargeChanged || enlarge === empty) {
                            enlarge = BitmapAction(barcodeBitmap, enlargedState, 1)
                            composer.g0(enlarge)
                        }
                        nc.c_2.c(
                            painter,
                            "Verified barcode with original payload",
                            androidx.compose.foundation.a_2.e(framed, null, null, enlarge as () -> Unit, 7),
                            composer,
                            48
                        )
                        val actionChanged = composer.i(barcodeBitmap)
                        var barcodeAction = composer.L()
                        if (actionChanged || barcodeAction === empty) {
                            // Same bitmap and state as the image tap, but tag 2 selects the action
                            // used by the button below.
                            barcodeAction = BitmapAction(barcodeBitmap, enlargedState, 2)
                            composer.g0(barcodeAction)
                        }
                        q4_2.l(
                            barcodeAction as () -> Unit,
                            null,
                            false,
                            null,
                            null,
                            null,
                            SheetParts.barcodeActionLabel,
                            composer,
                            805306368,
                            510,
                        )
                    } else {
                        // Shown when the stored result is null, that is when the payload or format
                        // could not be turned into a bitmap.
                        composer.W(991293460)
                        SheetTexts.body(
                            "This barcode cannot be redrawn. Use the original image or exact code.",
                            composer,
                            6
                        )
                    }
                    composer.s()
                    composer.s()
                } else {
                    composer.W(665415036)
                    composer.s()
                }
                composer.s()
            } else {
                composer.W(665424956)
                composer.s()
            }
            // The button row is set up like the chip row, but through accessor methods such as
            // composer.A(), composer.x() and f2.j.c(); keep the slot order policy, locals, key
            // check, modifier.
            val buttonRowPolicy: d0.v_2 = d0.t_2.a(d0.j.g(6), h1.c_2.w, composer, 6)
            val buttonRowKey = v0.b_2.p(composer)
            val buttonRowLocals: CompositionLocalMap = composer.x()
            val buttonRowModifier: Modifier = h1.a_2.c(baseModifier, composer)
            val buttonRowFactory: f2.i_2 = f2.j.a()
            composer.Z()
            if (composer.A()) {
                composer.l(buttonRowFactory)
            } else {
                composer.j0()
            }
            v0.b_2.w(buttonRowPolicy, composer, f2.j.c())
            v0.b_2.w(buttonRowLocals, composer, f2.j.e())
            val buttonRowHash: f2.h_2 = f2.j.b()
            if (composer.A() || composer.L() != buttonRowKey) {
                n3.g_2.s(buttonRowKey, composer, buttonRowKey, buttonRowHash)
            }
            v0.b_2.w(buttonRowModifier, composer, f2.j.d())
            // The three update buttons differ only by their tag, 0, 1 or 2. Each stores its own
            // action, which is rebuilt when onFlagChange or offer changes.
            val firstChanged = composer.g(onFlagChange) or composer.i(offer)
            var firstUpdate = composer.L()
            if (firstChanged || firstUpdate === empty) {
                // Tag 0 picks the first update; all three actions receive the same onFlagChange
                // and offer, and CouponButtonContent gets the matching index.
                firstUpdate = CouponUpdate(onFlagChange, offer, 0)
                composer.g0(firstUpdate)
            }
            q4_2.i(
                firstUpdate as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                d1.l_2.d(-1382932482, CouponButtonContent(offer, 0), composer),
                composer,
                805306368,
                510
            )
            val secondChanged = composer.g(onFlagChange) or composer.i(offer)
            var secondUpdate = composer.L()
            if (secondChanged || secondUpdate === empty) {
                secondUpdate = CouponUpdate(onFlagChange, offer, 1)
                composer.g0(secondUpdate)
            }
            q4_2.i(
                secondUpdate as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                d1.l_2.d(-1122919769, CouponButtonContent(offer, 1), composer),
                composer,
                805306368,
                510
            )
            // The third update is drawn with q4_2.l while the first two use q4_2.i.
            val thirdChanged = composer.g(onFlagChange) or composer.i(offer)
            var thirdUpdate = composer.L()
            if (thirdChanged || thirdUpdate === empty) {
                thirdUpdate = CouponUpdate(onFlagChange, offer, 2)
                composer.g0(thirdUpdate)
            }
            q4_2.l(
                thirdUpdate as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                d1.l_2.d(-197105133, CouponButtonContent(offer, 2), composer),
                composer,
                805306368,
                510
            )
            // Closes the button row before the link, edit and share controls, which sit outside
            // it.
            composer.r()
            // The link button appears only when buildStoreUrl returns a URL for the details url
            // and merchantId; a null result hides it.
            val availableAction = CouponLinks.buildStoreUrl(
                offer.details().optString("url"),
                offer.merchantId
            )
            if (availableAction != null) {
                composer.W(991317562)
                // The open action is rebuilt when navigator, context or the URL text changes.
                val linkChanged = composer.g(navigator) or composer.i(context) or composer.g(availableAction)
                var openLink = composer.L()
                if (linkChanged || openLink === empty) {
                    openLink = SheetAction(5, navigator, context, availableAction)
                    composer.g0(openLink)
                }
                q4_2.b(
                    openLink as () -> Unit,
                    androidx.compose.foundation.layout.c_2.c(baseModifier),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    SheetParts.openLinkLabel,
                    composer,
                    805306416,
                    508
                )
            } else {
                composer.W(666277084)
            }
            composer.s()
            // Built once without checked inputs; expandedState is the holder read just below to
            // show the editors.
            var toggleEdit = composer.L()
            if (toggleEdit === empty) {
                toggleEdit = StateToggle(expandedState, 7)
                composer.g0(toggleEdit)
            }
            q4_2.i(
                toggleEdit as () -> Unit,
                androidx.compose.foundation.layout.c_2.c(baseModifier),
                false,
                null,
                null,
                null,
                null,
                SheetParts.editLabel,
                composer,
                805306422,
                508
            )
            // The title and code editors, the hint and the save button appear only while the edit
            // section is expanded.
            if (expandedState.value) {
                composer.W(666499602)
                val title = titleState.value
                val titleModifier: Modifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                var setTitle = composer.L()
                if (setTitle === empty) {
                    // TextStateSetter tags 5, 6 and 7 bind the title, code and terms fields to
                    // their own state holders.
                    setTitle = TextStateSetter(titleState, 5)
                    composer.g0(setTitle)
                }
                g4_2.a(
                    title, setTitle as (String) -> Unit,
                    titleModifier, false, null,
                    SheetParts.noteFieldLabel, null, null,
                    null, null, null, null,
                    null, false, 0, 0,
                    null, null, composer, 1573296, 0, 8388536
                )
                val code = codeState.value
                val codeModifier: Modifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                var setCode = composer.L()
                if (setCode === empty) {
                    setCode = TextStateSetter(codeState, 6)
                    composer.g0(setCode)
                }
                g4_2.a(
                    code, setCode as (String) -> Unit,
                    codeModifier, false, null,
                    SheetParts.detailFieldLabel, null, null, null, SheetParts.detailFieldHint, null, null,
                    null, false, 0, 0, null, null, composer,
                    1573296, 384, 8384440
                )
                // The hint line is drawn only while hintState is non-empty, using color w from the
                // value read through composer.k(f1_2.a).
                if (hintState.value.length > 0) {
                    composer.W(991343327)
                    j6_2.b(
                        hintState.value, null, (composer.k(f1_2.a) as d1_2).w, 0L,
                        null, null, 0L,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.W(666926844)
                }
                composer.s()
                // True when dirty carries the bit added at the top, e.g. dirty 4 gives (4 and 0xe)
                // = 4, true, while dirty 2 gives 2, false.
                val scopeChanged = (dirty and 0xe) == 4
                val saveChanged = composer.g(navigator) or scopeChanged or composer.i(repository) or composer.i(offer)
                var saveEdits = composer.L()
                if (saveChanged || saveEdits === empty) {
                    // The save action receives the state holders, not their current text, along
                    // with scope, navigator, repository, offer and expandedState.
                    saveEdits = SaveEditsAction(
                        scope,
                        navigator,
                        titleState,
                        codeState,
                        hintState,
                        repository,
                        offer,
                        expandedState
                    )
                    composer.g0(saveEdits)
                }
                q4_2.b(
                    saveEdits as () -> Unit, null, false,
                    null, null, null, null, null, SheetParts.saveEditsLabel,
                    composer, 805306368, 510
                )
                composer.s()
            } else {
                composer.W(667401020)
                composer.s()
            }
            // The share action is rebuilt when shareHelper or offer changes, or when the
            // sharedState holder does.
            val shareChanged = composer.i(shareHelper) or composer.i(offer) or composer.g(sharedState)
            var share = composer.L()
            if (shareChanged || share === empty) {
                // SheetAction takes its tag in different positions: 5 and 7 come first, while 6
                // here comes last after shareHelper, offer and sharedState.
                share = SheetAction(shareHelper, offer, sharedState, 6)
                composer.g0(share)
            }
            q4_2.l(share as () -> Unit, null, false, null, null, null, SheetParts.shareLabel, composer, 805306368, 510)
            // The remove action is rebuilt when navigator, repository or offer changes.
            val removeChanged = composer.g(navigator) or composer.i(repository) or composer.i(offer)
            var remove = composer.L()
            if (removeChanged || remove === empty) {
                remove = SheetAction(7, navigator, repository, offer)
                composer.g0(remove)
            }
            q4_2.l(remove as () -> Unit, null, false, null, null, null, SheetParts.removeLabel, composer, 805306368, 510)
            val sourceId = offer.details().optString("sourceId")
            // The button is hidden both for an empty sourceId and for the literal text "null".
            if (sourceId.length > 0 && sourceId != "null") {
                composer.W(991372132)
                val sourceChanged = composer.g(navigator) or composer.i(repository) or composer.g(sourceId)
                var openSource = composer.L()
                if (sourceChanged || openSource === empty) {
                    // Tag 4 passes sourceId and sourceState; the text in sourceState is shown
                    // below once it is non-empty.
                    val action = RepositoryAction(navigator, repository, sourceId, sourceState, 4)
                    composer.g0(action)
                    openSource = action
                }
                q4_2.l(
                    openSource as () -> Unit, null, false, null, null, null, SheetParts.sourceLabel, composer, 805306368, 510
                )
            } else {
                composer.W(667886108)
            }
            composer.s()
            // sourceState is filled outside this method; an empty value draws nothing.
            if (sourceState.value.length > 0) {
                composer.W(991377075)
                SheetTexts.body(sourceState.value, composer, 0)
            } else {
                composer.W(667930748)
            }
            composer.s()
            // The terms editor sits outside the expanded section, so it is visible whether or not
            // the other editors are open.
            val terms = termsState.value
            val termsModifier: Modifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
            var setTerms = composer.L()
            if (setTerms === empty) {
                setTerms = TextStateSetter(termsState, 7)
                composer.g0(setTerms)
            }
            g4_2.a(
                terms, setTerms as (String) -> Unit,
                termsModifier, false, null,
                SheetParts.termsFieldLabel, null, null,
                null, null, null, null,
                null, false, 0, 0,
                null, null, composer, 1573296, 0, 8388536
            )
            val termsChanged = composer.g(navigator) or composer.i(repository) or composer.i(offer)
            var saveTerms = composer.L()
            if (termsChanged || saveTerms === empty) {
                // Tag 5 gives RepositoryAction the offer and termsState, and the action is rebuilt
                // when navigator, repository or offer changes.
                val action = RepositoryAction(navigator, repository, offer, termsState, 5)
                composer.g0(action)
                saveTerms = action
            }
            q4_2.l(
                saveTerms as () -> Unit, null, false, null, null, null, SheetParts.saveTermsLabel, composer, 805306368, 510
            )
        } else {
            // Reached when the check at the start fails; none of the sheet's content is drawn on
            // this path.
            composer.R()
        }
    }
}
