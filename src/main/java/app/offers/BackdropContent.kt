/*
 * Builds a screen scaffold by handing separate toolbar, icon, dialog, screen and card-list content
 * objects to one layout call. All state holders come from the constructor and are passed on as the
 * same instances, so contents that share one see each other's writes. areaState, for example, goes
 * to the toolbar, icon, screen and card list. Every field reaches at least one content: subtitle
 * and selected state go only to the toolbar, and the snackbar host goes only to the dialog.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import app.widgets.DialogContent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import d1.l_2
import o1.o_2
import s0.w4_2
import androidx.compose.runtime.MutableState
import v0.z0_2
import v0.*

class BackdropContent(
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val selectedState: MutableState<String?>,
    private val model: ComposerViewModel,
    private val api: AccountApiClient,
    private val areaState: MutableState<String>,
    private val snackbarHostState: SnackbarHostState,
    private val brandState: MutableState<Boolean>,
    private val pinnedState: MutableState<List<Coupon>>,
    private val recentState: MutableState<List<Coupon>>,
    private val context: Context,
    private val sheetLauncher: ManagedActivityResultLauncher<*, *>,
    private val modeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val items: ArrayList<ChatMessage>,
    private val filteredItems: ArrayList<ChatMessage>,
    private val selectedItem: MutableState<Coupon?>,
    private val dialogLauncher: ManagedActivityResultLauncher<*, *>,
    private val errorState: MutableState<String?>,
    private val openState: MutableState<String?>,
    private val listTick: z0_2,
    private val textState: MutableState<String?>,
    private val linkState: MutableState<java.net.URL?>,
    private val pictureState: MutableState<Bitmap?>,
    private val flagState: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    // changed carries the caller's change bits, and its low bits decide the skip below.
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips the body when nothing the content depends on has changed.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val containerColor = o_2.f
            // Arguments are positional: the four wrapped slot contents, a 0, the container color,
            // 0L, null, the wrapped card list, the composer and two fixed ints, so reordering them
            // hands content to the wrong slot. Each wrapper gets its own constant key and the
            // current composer. items and filteredItems are plain ArrayLists passed by reference,
            // so the card list works on the caller's own lists.
            w4_2.a(
                null,
                l_2.d(1008870446, ToolbarContent(titleState, subtitleState, selectedState, model, api, areaState), composer),
                l_2.d(-28246131, IconContent(areaState, 7), composer),
                l_2.d(-1065362708, DialogContent(snackbarHostState, 4), composer),
                l_2.d(-2102479285, ScreenContentLambda3(5, brandState, areaState), composer),
                0,
                containerColor,
                0L,
                null,
                l_2.d(
                    439358595,
                    CardListContent(
                        pinnedState,
                        areaState,
                        titleState,
                        brandState,
                        recentState,
                        model,
                        api,
                        context,
                        sheetLauncher,
                        modeState,
                        loadingState,
                        queryState,
                        items,
                        filteredItems,
                        selectedItem,
                        dialogLauncher,
                        errorState,
                        openState,
                        listTick,
                        textState,
                        linkState,
                        pictureState,
                        flagState
                    ),
                    composer
                ),
                composer,
                806907312,
                417
            )
        } else {
            composer.R()
        }
    }
}
