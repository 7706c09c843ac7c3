/*
 * Renders one of five Compose bodies through a single three-argument function, with kind choosing
 * the branch and the four stored values reinterpreted by casts in each branch. Each branch first
 * asks the composer whether to execute from the changed bits, and otherwise calls skipToGroupEnd.
 * Click handlers and sheet content are kept with rememberedValue and updateRememberedValue, and
 * are rebuilt only when the composer reports a changed input or holds Composer.Empty. The shared
 * state is handed to every object built in the branches, so all of them work on the same
 * MutableState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import app.actions.ClickAction
import app.renvavan.ShoppingActivity
import kotlinx.coroutines.CoroutineScope

/** Composable body shared by several screens; [kind] selects which one is rendered. */
class ShoppingScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val state: MutableState<Any?>,
    @JvmField val extra: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Stores title as primary, activity as secondary and menuState as extra. Kind 4 has no branch
     * of its own, so it runs the final else branch in invoke.
     */
    constructor(activity: ShoppingActivity, title: String, state: MutableState<Any?>, menuState: MutableState<Any?>) : this(4, title, activity, state, menuState)

    /**
     * Takes kind last and is the only way to create kinds 1 and 3. extra must be a MutableState
     * here, although the field itself accepts any type.
     */
    constructor(primary: Any?, secondary: Any?, state: MutableState<Any?>, extra: MutableState<Any?>, kind: Int) : this(kind, primary, secondary, state, extra)

    /**
     * Selects branch 0. Repository is stored as secondary and apiClient as extra, matching the
     * casts in that branch.
     */
    constructor(name: String, repository: OffersRepository, apiClient: AccountApiClient, state: MutableState<Any?>) : this(0, name, repository, state, apiClient)

    /**
     * Selects branch 2. Target goes into secondary and apiClient into extra, which is the order
     * branch 2 casts them back in.
     */
    constructor(onResult: Function1<*, *>, apiClient: AccountApiClient, state: MutableState<Any?>, target: MutableState<Any?>) : this(2, onResult, target, state, apiClient)

    /**
     * scopeArg is read only by the else branch, as the row scope. composerArg is always cast to Composer and changedArg to
     * Int, so other argument types throw ClassCastException.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // If a kind does not match the layout its constructor stored, these casts throw
                // ClassCastException before anything is composed.
                val name = primary as String
                val repository = secondary as OffersRepository
                val apiClient = extra as AccountApiClient
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Passes whether bits 0x11 differ from 16, then bit 0 of changed. When the call
                // returns false, composer.skipToGroupEnd() runs instead of the body.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Row with vertically centred children: measure policy, node creation and updaters
                    val alignment = Alignment.CenterVertically
                    val measurePolicy = d0.i1_2.a(Arrangement.Start, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = h1.a_2.c(Modifier, composer)
                    val factory = f2.j.b
                    // The node started here stays open until endNode below. During insertion a new
                    // node is created with the factory, and otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.b_2.w(measurePolicy, composer, f2.j.f)
                    v0.b_2.w(localMap, composer, f2.j.e)
                    val setKeyHash = f2.j.g
                    // The key hash is written only when inserting or when the remembered value
                    // differs from it, so an unchanged hash is not written again on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        n3.g_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.b_2.w(modifier, composer, f2.j.d)
                    // Falls back to the raw name when Cache.StoreNames has no entry. For example,
                    // a name "abc" with no mapping is displayed as "abc".
                    val displayName = (Cache.StoreNames[name] as String?) ?: name
                    val fontSize = x1.c_2.p(22)
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true makes the text take the row width left after the
                    // following unweighted element is measured.
                    s0.j6_2.b(displayName, LayoutWeightElement(1.0f, true), 0L, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131060)
                    // The click action is rebuilt when repository, apiClient or name reports a
                    // change, or when the stored value is Composer.Empty. Otherwise the stored instance is
                    // reused.
                    val argsChanged = composer.changedInstance(repository) or composer.changedInstance(apiClient) or composer.changed(name)
                    val remembered = composer.rememberedValue()
                    val onClick: Any?
                    if (!argsChanged && remembered !== Composer.Empty) {
                        onClick = remembered
                    } else {
                        // Receives the same state that is passed to ScreenContentLambda3 below, so
                        // the action and the content share one MutableState.
                        onClick = ClickAction(apiClient, name, state, repository, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.g(onClick as Function0<Unit>, null, false, null, d1.l_2.d(-53564847, ScreenContentLambda3(3, name, state), composer), composer, 196608)
                    // Closes the node opened by startReusableNode. The open and the close must
                    // stay paired inside this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // This layout has no dedicated constructor and is built only through the kind-last
                // one. secondary is the value-change callback and extra is an error MutableState.
                val text = primary as String
                val onValueChange = secondary as Function1<String, Unit>
                val errorState = extra as MutableState<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillWidth: Modifier = Modifier.fillMaxWidth()
                    s0.g4_2.a(text, onValueChange, fillWidth, false, null, ScreenComposables.fieldLabel, ScreenComposables.fieldPlaceholder, null, null, null, null, null, null, false, 0, 0, null, null, composer, 14156160, 0, 8388408)
                    // Only text and state decide a rebuild. A different errorState on its own
                    // keeps the stored SubtitleAction.
                    val argsChanged = composer.changed(text) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (argsChanged || onClick === Composer.Empty) {
                        onClick = SubtitleAction(text, errorState, state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    s0.q4_2.b(onClick as Function0<Unit>, androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0f, 10f, 0.0f, 0.0f, 13), false, null, null, null, null, null, ScreenComposables.buttonContent, composer, 805306416, 508)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val onResult = primary as Function1<*, *>
                val apiClient = extra as AccountApiClient
                val target = secondary as MutableState<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Only onResult and apiClient are checked. A new target or state on its own
                    // keeps the stored ScanTaskAction.
                    val argsChanged = composer.changed(onResult) or composer.changedInstance(apiClient)
                    var onClick = composer.rememberedValue()
                    if (argsChanged || onClick === Composer.Empty) {
                        val action = ScanTaskAction(onResult, apiClient, state, target, 1)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    // The content is built from OffersScreenContent with kind 7 over the shared
                    // state.
                    s0.q4_2.b(onClick as Function0<Unit>, null, false, null, null, null, null, null, d1.l_2.d(1462337045, OffersScreenContent(state, 7), composer), composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Also reachable only through the kind-last constructor. It stores a
                // CoroutineScope as primary, a LazyListState as secondary and a MutableState as
                // extra.
                val scope = primary as CoroutineScope
                val listState = secondary as LazyListState
                val sheetState = extra as MutableState<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The header is emitted before the list content, so it appears above the
                    // items.
                    BottomSheetParts.header(0, composer)
                    val padding = 20f
                    val contentPadding = d0.e1_2(padding, padding, padding, padding)
                    val spacing = d0.g_2(8f)
                    val argsChanged = composer.changedInstance(scope) or composer.changed(listState)
                    var content = composer.rememberedValue()
                    // ButtonsSheet receives state, scope, listState and sheetState, but only scope
                    // and listState trigger a rebuild.
                    if (argsChanged || content === Composer.Empty) {
                        content = ButtonsSheet(state, scope, listState, sheetState)
                        composer.updateRememberedValue(content)
                    }
                    // The remembered ButtonsSheet is passed as the list content, together with the
                    // spacing and the equal 20 padding on all sides built above.
                    q8.d_2.a(24960, 491, null, spacing, contentPadding, null, null, null, composer, content as Function1<Any?, Unit>, null, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val activity = secondary as ShoppingActivity
                val title = primary as String
                val menuState = extra as MutableState<Any?>
                val rowScope = scopeArg as RowScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When the caller has supplied no status for rowScope (bits 1-2 clear), it is
                // filled in: 4 if the composer reports rowScope changed, otherwise 2. For example,
                // changed 0 with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                // The mask includes bit 1 because that bit now carries rowScope status. For
                // example, changed 2 gives 2, which differs from 18, so the call receives true.
                // Changed 18 gives 18, so the call receives false with bit 0 clear.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    var leadingClick = composer.rememberedValue()
                    // Built only when the stored value is Composer.Empty. It depends on state alone, so it
                    // is never rebuilt afterwards.
                    if (leadingClick === Composer.Empty) {
                        leadingClick = UnitAction(state, 7)
                        composer.updateRememberedValue(leadingClick)
                    }
                    s0.q4_2.g(leadingClick as Function0<Unit>, null, false, null, ScreenComposables.topBarLeadingIcon, composer, 196614)
                    // Bits 1-3 equal to 4 only when the composer reported rowScope as changed.
                    // This value is used in place of a changed() call on rowScope.
                    val scopeChanged = (changed and 0xe) == 4
                    val argsChanged = composer.changedInstance(activity) or scopeChanged or composer.changed(title)
                    var trailingClick = composer.rememberedValue()
                    if (argsChanged || trailingClick === Composer.Empty) {
                        // This ClickAction takes rowScope, activity, title, state and menuState.
                        // It uses a different argument list from the one in branch 0.
                        val action = ClickAction(rowScope, activity, title, state, menuState)
                        composer.updateRememberedValue(action)
                        trailingClick = action
                    }
                    s0.q4_2.g(trailingClick as Function0<Unit>, null, false, null, ScreenComposables.topBarTrailingIcon, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
