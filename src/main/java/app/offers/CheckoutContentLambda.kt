/*
 * Implements a three-argument composable body whose content depends on kind, with the shared
 * fields holding different objects for each kind. Kind 0 lays out a query input with leading and
 * trailing icon content, a fixed hint line, and a submit button enabled only for non-blank text;
 * the submit action is cached in the composer. Kind 1 lays out a Directions chip, a Website chip
 * whose label and fourth argument follow loadingState, and an Email signup chip only when an
 * EmailSignup is present. Each chip action is cached and rebuilt only when the inputs it is
 * compared against change.
 */
package app.offers

import android.content.Context

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda

import kotlinx.coroutines.CoroutineScope
import v0.*

class CheckoutContentLambda : Function3<Any?, Any?, Any?, kotlin.Unit> {
    // 0 selects the query form; any other value selects the place actions, and the second
    // constructor sets 1.
    val kind: Int
    // Holds the String query for kind 0 and a Context for kind 1.
    val query: Any
    val onAction: Function1<*, *>
    // Holds the submit callback for kind 0 and the MapPoint for kind 1.
    val target: Any
    val repository: AccountApiClient
    // Holds the list of entries for kind 0 and a CoroutineScope for kind 1.
    val items: Any
    // Holds the clear callback for kind 0 and the optional EmailSignup for kind 1.
    val emailSignup: Any?
    val textState: MutableState<Any?>
    val emailState: MutableState<Any?>
    // Must hold a Boolean, which kind 1 reads for the Website chip; kind 0 only hands the holder
    // to SubmitQueryLambda.
    val loadingState: MutableState<Any?>

    // Builds kind 0; onSubmit is kept in target and onClear in emailSignup.
    constructor(
        query: String,
        onAction: Function1<*, *>,
        onSubmit: Function1<*, *>,
        repository: AccountApiClient,
        items: List<*>,
        onClear: Function0<*>,
        textState: MutableState<Any?>,
        emailState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
    ) {
        kind = 0
        this.query = query
        this.onAction = onAction
        target = onSubmit
        this.repository = repository
        this.items = items
        emailSignup = onClear
        this.textState = textState
        this.emailState = emailState
        this.loadingState = loadingState
    }

    // Builds kind 1: context goes to query, point to target and scope to items, so invoke casts
    // them back from those fields.
    constructor(
        onAction: Function1<*, *>,
        context: Context,
        point: MapPoint,
        textState: MutableState<Any?>,
        emailState: MutableState<Any?>,
        scope: CoroutineScope,
        loadingState: MutableState<Any?>,
        repository: AccountApiClient,
        signup: EmailSignup?,
    ) {
        kind = 1
        this.onAction = onAction
        query = context
        target = point
        this.textState = textState
        this.emailState = emailState
        items = scope
        this.loadingState = loadingState
        this.repository = repository
        emailSignup = signup
    }

    override fun invoke(scopeValue: Any?, composerValue: Any?, changedValue: Any?): kotlin.Unit {
        when (kind) {
                0 -> {
                    val text = query as String
                    val onSubmit = target as Function1<*, *>
                    val entries = items as List<*>
                    val onClear = emailSignup as Function0<*>
                    val composer = composerValue as Composer
                    val flags: Int = changedValue as Int
                    // Worked flags: with flags 16, flags and 0x11 is 16, so the second argument is
                    // false; with 17 it is 17, so the argument is true. When composer.O returns
                    // false, only composer.R runs.
                    if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                        val fill: Modifier = androidx.compose.foundation.layout.c_2.a
                        val leadingIcon: ComposableLambda = ClipboardHelper.queryLeadingIcon
                        // The trailing icon content wraps TrailingIconContent(onClear) through
                        // d1.l_2.d under a fixed key.
                        val trailingIcon: ComposableLambda = d1.l_2.d(2091225800, TrailingIconContent(onClear), composer)
                        s0.g4_2.a(
                                text,
                                onAction,
                                fill,
                                false,
                                null,
                                leadingIcon,
                                null,
                                null,
                                trailingIcon,
                                null,
                                null,
                                null,
                                null,
                                false,
                                0,
                                0,
                                null,
                                null,
                                composer,
                                806879616,
                                0,
                                8388024,
                            )
                        // A fixed hint line sits under the input and is emitted on every executed
                        // pass.
                        OfferSheets.hintText(
                                "Speech prefers on-device recognition. Your speech provider may process audio if offline recognition is unavailable.",
                                composer,
                                6,
                            )
                        // The submit button is enabled only when the text is not blank.
                        val enabled = !text.isBlank()
                        val model = repository
                        // The cached submit lambda is rebuilt only when onSubmit, repository, items
                        // or text changed, or when nothing is cached yet. The three state holders
                        // are not checked, so it keeps the ones it was built with.
                        val changed = composer.g(onSubmit) or composer.i(model) or composer.i(entries) or composer.g(text)
                        var submit = composer.L()
                        // Composer.Empty marks an empty slot. A rebuilt lambda is stored with g0 and also
                        // used directly.
                        if (changed || submit == Composer.Empty) {
                            val submitQuery = SubmitQueryLambda(text, onSubmit, model, entries, textState, emailState, loadingState)
                            composer.g0(submitQuery)
                            submit = submitQuery
                        }
                        s0.q4_2.b(
                                submit as Function0<*>,
                                fill,
                                enabled,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ClipboardHelper.submitLabel,
                                composer,
                                805306416,
                                504,
                            )
                    } else {
                        composer.R()
                    }
                    return kotlin.Unit
                }
                else -> {
                    val context = query as Context
                    val point = target as MapPoint
                    val coroutineScope = items as CoroutineScope
                    val signup = emailSignup as EmailSignup?
                    val composer = composerValue as Composer
                    val flags: Int = changedValue as Int
                    if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                        val action = onAction
                        // The Directions action is rebuilt only when onAction, context or point
                        // changed; DirectionsLambda gets kind 0.
                        val changed = composer.g(action) or composer.i(context) or composer.g(point)
                        var directions = composer.L()
                        // Read once and reused by the three cache checks below.
                        val empty: Any = Composer.Empty
                        if (changed || directions == empty) {
                            directions = DirectionsLambda(action, context, point, 0)
                            composer.g0(directions)
                        }
                        ButtonGroup.actionChip(
                                "Directions",
                                directions as Function0<*>,
                                null,
                                false,
                                v8.a_2.q(),
                                composer,
                                6,
                                12,
                            )
                        val loading = loadingState
                        // loadingState must hold a Boolean. True switches the label to Finding…,
                        // and the same value is read again for the chip's fourth argument.
                        val text = if (loading.value as Boolean) "Finding\u2026" else "Website"
                        val textValue = textState
                        val changedText = composer.g(textValue) or composer.i(context)
                        val email = emailState
                        // The website lambda is rebuilt when textState, context, emailState,
                        // scope, loadingState, repository or point changed.
                        val changedEmail = changedText or composer.g(email) or composer.i(coroutineScope) or composer.g(loading)
                        val model = repository
                        val changedModel = composer.i(model) or changedEmail or composer.g(point)
                        var website = composer.L()
                        if (changedModel || website == empty) {
                            // WebsiteLookupLambda gets scope, textState, context, emailState,
                            // repository, point and loadingState, with kind 0.
                            val lookup = WebsiteLookupLambda(coroutineScope, textValue, context, email, model, point, loading, 0)
                            composer.g0(lookup)
                            website = lookup
                        }
                        ButtonGroup.actionChip(
                                text,
                                website as Function0<*>,
                                null,
                                !(loading.value as Boolean),
                                nc.c_2.q(),
                                composer,
                                0,
                                4,
                            )
                        // Each branch calls composer.W with its own constant key, and
                        // composer.p(false) runs after both.
                        if (signup != null) {
                            composer.W(
                                -1463732462
                            )
                            // The signup action is rebuilt when context, emailState or the signup
                            // object changed; EmailSignupLambda gets kind 1.
                            val changedSignup = composer.i(context) or composer.g(email) or composer.g(signup)
                            var signupAction = composer.L()
                            if (changedSignup || signupAction == empty) {
                                signupAction = EmailSignupLambda(signup, context, email, 1)
                                composer.g0(signupAction)
                            }
                            ButtonGroup.actionChip(
                                "Email signup",
                                signupAction as Function0<*>,
                                null,
                                false,
                                q8.d_2.I(),
                                composer,
                                6,
                                12,
                            )
                        } else {
                            composer.W(
                                1869014660
                            )
                        }
                        // Runs after either branch, once for the single composer.W call that ran.
                        composer.p(false)
                    } else {
                        composer.R()
                    }
                    return kotlin.Unit
                }
            }
    }
}
