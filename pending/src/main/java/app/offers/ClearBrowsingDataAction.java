package app.offers;

import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.renvavan.ShoppingActivity;

public final class ClearBrowsingDataAction implements wd.a_2 {
    public final int kind;
    public final v0.u0_2 resultState;
    public final v0.u0_2 messageState;

    public ClearBrowsingDataAction(v0.u0_2 resultState, v0.u0_2 messageState, int kind) {
        this.kind = kind;
        this.resultState = resultState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        v0.u0_2 mutableState = this.messageState;
        v0.u0_2 mutableState2 = this.resultState;
        // Kinds 0–2 put true, "" or false into resultState, then set messageState to true.
        switch (kind) {
            case 0:
                mutableState2.setValue(Boolean.TRUE);
                mutableState.setValue(Boolean.TRUE);
                return id.o_2.a;
            case 1:
                mutableState2.setValue("");
                mutableState.setValue(Boolean.TRUE);
                return id.o_2.a;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return id.o_2.a;
            default:
                // reading the static field forces ShoppingActivity's class initialization
                int i = ShoppingActivity.classInitMarker;
                // Removal is flushed so it is persisted. The null callback means the result is not
                // reported.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();
                // In this branch resultState must hold a WebView or null. The cache is skipped
                // when it is null.
                WebView webView = (WebView) mutableState2.getValue();
                if (webView != null) {
                    webView.clearCache(true);
                }
                // messageState gets a String here, whereas the other kinds store a Boolean.
                mutableState.setValue("Shopping cookies and cache cleared");
                return id.o_2.a;
        }
    }
}
