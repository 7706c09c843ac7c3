/*
 * Click callback over one MutableState whose variant picks the action. Variants 0 to 5 store a
 * Boolean flag, 6 clears the state to null, and 7, 8 and any other value treat the state as
 * holding a WebView and reload it, go back or go forward.
 */
package app.offers;

import android.webkit.WebView;

import app.renvavan.ShoppingActivity;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class WebViewNavigation implements Function0 {
   public final int variant;
   public final MutableState state;

   public WebViewNavigation(MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      // Variants 0 and 3 store false; variants 1, 2, 4 and 5 store true.
      switch(this.variant) {
      case 0:
         state.setValue(Boolean.FALSE);
         return unit;
      case 1:
         state.setValue(Boolean.TRUE);
         return unit;
      case 2:
         state.setValue(Boolean.TRUE);
         return unit;
      case 3:
         state.setValue(Boolean.FALSE);
         return unit;
      case 4:
         state.setValue(Boolean.TRUE);
         return unit;
      case 5:
         state.setValue(Boolean.TRUE);
         return unit;
      case 6:
         // Storing null means a later navigation callback on this same state finds no WebView and
         // does nothing.
         state.setValue(null);
         return unit;
      case 7: {
         int stable = ShoppingActivity.stable;
         // The value is cast to WebView. A null value, for example after a variant-6 callback on
         // the same state cleared it, skips the reload.
         WebView webView = (WebView)state.getValue();
         if (webView != null) {
            webView.reload();
         }

         return unit;
      }
      case 8: {
         int stable = ShoppingActivity.stable;
         WebView webView = (WebView)state.getValue();
         if (webView != null) {
            // goBack runs only when a WebView is present.
            webView.goBack();
         }

         return unit;
      }
      default: {
         int stable = ShoppingActivity.stable;
         WebView webView = (WebView)state.getValue();
         if (webView != null) {
            // Variant 9, any higher value and any negative value all end here and call goForward
            // when a WebView is present.
            webView.goForward();
         }

         return unit;
      }
      }
   }
}
