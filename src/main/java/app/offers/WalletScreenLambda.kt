/*
 * Acts as five different callbacks for the wallet screen, chosen by kind, each casting arg and its
 * captured values to the types that callback needs. Kind 0 is a disposable effect for the map in
 * stateOne, kind 1 handles an activity result, kind 2 fills a lazy list, kind 3 forwards a toggle,
 * and the rest takes a picked image Uri. stateOne and stateTwo hold different things per kind,
 * such as a map, a merchant filter, a message or a Uri.
 */
package app.offers

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import java.util.ArrayList

internal class WalletScreenLambda(private val kind: Int, private val stateOne: MutableState<Any?>, private val stateTwo: MutableState<String?>, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            // With no map yet, nothing is set up, but onDispose is still registered and receives
            // null.
            val map = stateOne.value as GoogleMap?
            if (map != null) {
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.isRotateGesturesEnabled = false
                map.uiSettings.isTiltGesturesEnabled = false
                map.d(SelectionListener(stateTwo))
                map.c(MapTapListener(map, first as MutableState<*>, fifth, second as MutableState<*>, stateTwo))
                map.e(MapMoveListener(map, third as MutableState<*>, stateTwo, fourth as MutableState<*>))
            }
            (arg as DisposableEffectScope).onDispose { clearMapListeners(map) }
        }
        1 -> {
            val launch = third as (Any?, Any?) -> Any?
            val context = fourth as Context
            val session = fifth as WalletSession
            val firstState = first as MutableState<*>
            val secondState = second as MutableState<*>
            val result = arg as ActivityResult
            // Any result code other than RESULT_OK only writes the message into stateOne;
            // otherwise the import task is passed to launch with null as its first argument.
            if (result.resultCode != Activity.RESULT_OK) stateOne.value = "Gmail permission was cancelled. Your existing wallet is unchanged."
            else launch(null, GmailImportTask(context, result, session, stateTwo, firstState, secondState, stateOne))
            Unit
        }
        2 -> {
            val coupons = first as ArrayList<Coupon>
            val query = second as String
            val onSearch = third as (Any?) -> Any?
            val onOpen = fourth as (Any?) -> Any?
            val context = fifth as Context
            val scope = arg as LazyListScope
            scope.item { WalletIntro() }
            scope.item { WalletHeaderLambda(query, onSearch, stateOne, stateTwo) }
            scope.item { QueryChip(stateOne) }
            if ((stateTwo.value as String).length > 0) scope.item { SelectionNotice(stateTwo) }
            // Only online coupons, narrowed to the selected merchant when one is set
            val online = coupons.filter { it.hasChannel("online") && ((stateOne.value as String).length == 0 || it.merchant == stateOne.value as String) }
            // Example: with stateOne holding "Cafe", only online coupons whose merchant equals
            // "Cafe" exactly are listed; with empty text every online coupon is.
            scope.items(online) { coupon -> CouponRow(coupon, onOpen) }
            // The filter buttons appear only while a merchant is selected and get the full coupon
            // list, not the filtered one; this is the LazyItemScope that kind 1 of
            // FilterPanelContent expects.
            if ((stateOne.value as String).length > 0) scope.item { FilterPanelContent(1, context, query, stateOne as MutableState<String>, stateTwo as MutableState<String>, coupons)(this) }
            scope.item { WalletFooter() }
            Unit
        }
        3 -> {
            val submit = fourth as (Any?) -> Any?
            val api = fifth as AccountDeleter
            // arg is the new toggle value, and the task is handed to submit instead of being run
            // here.
            submit(PreferenceToggleTask(api, arg as Boolean, stateOne, stateTwo, first as MutableState<*>, second as MutableState<*>, third as MutableState<*>))
            Unit
        }
        else -> {
            val api = second as AccountDeleter
            val context = third as Context
            val model = fourth as ComposerViewModel
            val firstState = first as MutableState<*>
            val fifthState = fifth as MutableState<*>
            val uri = arg as Uri?
            if (uri != null) {
                // A null Uri changes nothing; otherwise the Uri is stored in stateOne first, and
                // startSync then runs the scan with the given notice text.
                stateOne.value = uri
                startSync(model, api, "Image read on this device. Check all details before saving.", ImageScanTask(api, uri, context, model, stateTwo, firstState, fifthState))
            }
            Unit
        }
    }
}
