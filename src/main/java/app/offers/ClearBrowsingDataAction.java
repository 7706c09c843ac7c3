/*
 * A Function0 callback with four effects chosen by kind. Kinds 0 to 2 write a fixed value into
 * resultState (true, an empty string, false) and set messageState to true. Any other kind clears
 * WebView cookies, web storage and a WebView's cache, then puts a confirmation string into
 * messageState. The types held in both states therefore depend on the kind.
 */
package app.offers;

import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import app.renvavan.ShoppingActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearBrowsingDataAction implements Function0<Object> {
    public final int kind;
    public final MutableState resultState;
    public final MutableState messageState;

    public ClearBrowsingDataAction(MutableState resultState, MutableState messageState, int kind) {
        this.kind = kind;
        this.resultState = resultState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                resultState.setValue(Boolean.TRUE);
                messageState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                resultState.setValue("");
                messageState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                resultState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // reading the static field forces ShoppingActivity's class initialization
                int i = ShoppingActivity.classInitMarker;
                // removeAllCookies runs asynchronously with a null callback, so nothing waits for
                // it to finish; flush then asks for the cookie store to be written out.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();
                // In this branch resultState must hold a WebView or null. Null skips the cache
                // clearing, and any other type throws ClassCastException. clearCache(true) also
                // removes cached files on disk.
                WebView webView = (WebView) resultState.getValue();
                if (webView != null) {
                    webView.clearCache(true);
                }
                messageState.setValue("Shopping cookies and cache cleared");
                return Unit.INSTANCE;
        }
    }
}
