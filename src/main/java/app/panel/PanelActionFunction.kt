// CombinedContext and ThreadState are internal to the coroutine libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.panel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.icons.AppIcons
import app.modifiers.Modifiers
import app.screens.HomeContent
import app.screens.MainContent
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Shared two-argument function body; [kind] selects between coroutine context folds and composable content.
class PanelActionFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    // The first argument is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * Each call casts p1 and p2 to the types its branch needs, so a mismatched kind or argument
     * throws ClassCastException. Kinds 0 to 8 act as fold steps over coroutine context elements,
     * with p1 as the accumulator and p2 as the element. All other kinds treat p1 as a Composer and
     * p2 as change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Returns the Boolean accumulator unchanged; casting p2 only checks that it is an
            // Element, so a fold with this kind yields its initial value.
            0 -> (p1 as Boolean).also { p2 as Element }
            // Adds the element to the accumulated context; plus replaces an element with the same
            // key, so folding [Job, Name] from EmptyCoroutineContext builds an equal context.
            1 -> (p1 as CoroutineContext).plus(p2 as Element)
            // Same body as kind 1.
            2 -> (p1 as CoroutineContext).plus(p2 as Element)
            // The also call binds to the literal 1, so the result is p1 + 1 once p2 passes the
            // cast; folding from 0 over three elements gives 3.
            3 -> (p1 as Int) + 1.also { p2 as Element }
            4 -> (p1 as String).let { acc ->
                val element = p2 as Element
                // An empty accumulator marks the first element, so folding from "" over elements A
                // and B gives "A" and then "A, B", with no leading separator.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Joins left and the element the way context addition does, keeping any
            // ContinuationInterceptor as the last element added.
            5 -> (p1 as CoroutineContext).let { left ->
                val element = p2 as Element
                // Removing the element's key first means an existing element with that key is
                // replaced, not kept twice.
                val minusKey = left.minusKey(element.key)
                // If left held nothing but that key, the result is the element alone.
                if (minusKey == EmptyCoroutineContext) element else {
                val interceptor = minusKey[ContinuationInterceptor]
                // With no interceptor present, the element is appended to what remains.
                if (interceptor == null) CombinedContext(minusKey, element) else {
                val interceptorRemoved = minusKey.minusKey(ContinuationInterceptor)
                // If the interceptor was the only other element, the result is (element,
                // interceptor).
                if (interceptorRemoved == EmptyCoroutineContext) CombinedContext(element, interceptor) else {
                // Example: left = [Job, dispatcher D], element = Name; minusKey equals left, the
                // interceptor is D, interceptorRemoved is [Job], so the result is ((Job, Name),
                // D).
                CombinedContext(CombinedContext(interceptorRemoved, element), interceptor)
                }
                }
                }
            }
            // Counts ThreadContextElements with a mixed result. Folding from 0 over elements T1,
            // N, T2, T3: T1 gives T1 itself, N passes it through, T2 gives 2, T3 gives 3. A fold
            // therefore ends at 0 if there are none, at the element itself if there is one, or at
            // the count.
            6 -> {
                val element = p2 as Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator, which is the lone element returned by an earlier
                    // step, counts as 1.
                    val count = p1 as? Int ?: 1
                    // Only the first match, with the accumulator still 0, returns the element
                    // rather than a number.
                    if (count == 0) element else count + 1
                } else p1
            }
            // Keeps the first ThreadContextElement found. Later ones are ignored because found is
            // already non-null, and the result stays null if there are none.
            7 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as Element
                found ?: (element as? ThreadContextElement<*>)
            }
            // Installs each ThreadContextElement in turn and records it in the shared state; the
            // same state object is returned so the fold keeps filling it.
            8 -> (p1 as ThreadState).also { state ->
                val element = p2 as Element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext installs the element's value for state.context on the
                    // current thread and returns the previous value.
                    val oldValue = element.updateThreadContext(state.context)
                    // Both writes use the same index state.i, which advances only in the second
                    // write. Arrays shorter than the number of thread elements throw
                    // ArrayIndexOutOfBoundsException.
                    state.values[state.i] = oldValue
                    @Suppress("UNCHECKED_CAST")
                    state.elements[state.i++] = element as ThreadContextElement<Any?>
                }
            }
            // Kinds 9 and 10 ignore the change flags and always emit their content; they have no
            // skip branch.
            9 -> Unit.also { p1 as Composer; (p2 as Int).let { _ -> p1.emit { MainContent() } } }
            10 -> Unit.also { p1 as Composer; (p2 as Int).let { _ -> p1.emit { HomeContent() } } }
            11 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    // Only the low two bits matter for the first argument. With changed = 2 it is
                    // false, so the composer may skip. With changed = 0 or 1 it is true, and the
                    // body always runs.
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Connect your ChatGPT plan?",
                        ) }
                    } else {
                        // Skipping leaves the content already emitted for this group in place
                        // instead of calling Text again.
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard as kind 11, for a longer fixed paragraph.
            12 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "OpenAI will ask you to sign in and separately approve use of your ChatGPT " +
                                "allowance. Credentials stay encrypted on this phone. There is no API-key " +
                                "option or paid API fallback. Email processing stays off until you approve " +
                                "it in the next step. This personal integration does not access your ChatGPT " +
                                "conversation history.",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Kinds 13 to 16 repeat the kind 11 guard, each with its own fixed label.
            13 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Disconnect Gmail?",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // The label's text is fixed; nothing from p1 or p2 reaches it.
            14 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Let CouponVault read Gmail?",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; only the emitted paragraph differs.
            15 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Google’s read-only permission allows reading your mailbox. CouponVault " +
                                "searches promotional and coupon-related messages and saves coupons in " +
                                "your encrypted wallet. It cannot send or delete email. Local extraction " +
                                "is the default; separately enabling ChatGPT reading sends selected email " +
                                "text directly to OpenAI. Email content is not sent to CouponVault servers " +
                                "or used for advertising. You can disconnect and delete imported offers at " +
                                "any time.",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; the text is a field label.
            16 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Value (if applicable)",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Emits an icon rather than text; the second argument is its content description.
            17 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Icon(
                            Icons.Filled.Menu,
                            "Open menu",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Kinds 18 and 19 pair a field label with its helper line, both behind the kind 11
            // guard.
            18 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Exact coupon code",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits the helper line.
            19 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Required. Save the code that unlocks the discount.",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Kinds 20 to 25 repeat the guard, each with its own fixed text.
            20 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Expiration · YYYY-MM-DD",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a helper line.
            21 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Leave blank if unknown. No deadline will be invented.",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a field label.
            22 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Expiration time zone",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a helper line.
            23 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "For example America/New_York. Date-only offers end in this zone.",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a field label.
            24 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Minimum purchase (USD)",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a field label.
            25 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Maximum discount (USD)",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // The null content description leaves this icon without a spoken label.
            26 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Icon(
                            AppIcons.fieldIcon(),
                            null,
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a fixed label.
            27 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Original terms and exclusions",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            // Same guard; emits a fixed label.
            28 -> Unit.also {
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Text(
                            "Refresh wallet",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            else -> Unit.also {
                    // Catches every kind not listed above, including negative ones, so an
                    // unexpected kind emits this icon instead of failing.
                    val composer = p1 as Composer
                    val changed = p2 as Int
                    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                        composer.emit { Icon(
                            Modifiers.closeIcon(),
                            "Close panel",
                        ) }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
        }

    /** Runs a library composable's [body] in this composer, as the composable lambdas around it do. */
    private fun Composer.emit(body: @Composable () -> Unit) {
        // Calls the composable lambda as a (Composer, Int) function, passing this composer and 1
        // as its change flags; with 1, the (changed and 3) != 2 test in the branches is true.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(this, 1)
    }
}
