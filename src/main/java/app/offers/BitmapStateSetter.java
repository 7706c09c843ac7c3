/*
 * Publishes a captured barcode bitmap into a Compose MutableState when invoked, so composables
 * reading that state recompose with the new image; it returns Unit.
 */
package app.offers;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class BitmapStateSetter implements Function0 {
   public final int variant;
   public final Bitmap barcodeBitmap;
   public final MutableState barcodeState;

   public BitmapStateSetter(Bitmap bitmap, MutableState barcodeState, int variant) {
      this.variant = variant;
      this.barcodeBitmap = bitmap;
      this.barcodeState = barcodeState;
   }

   @Override
   public final Object invoke() {
      // Variant 0, variant 1 and any other value take the same path: barcodeBitmap becomes the
      // value of barcodeState.
      switch(this.variant) {
      case 0: {
         Bitmap bitmap = this.barcodeBitmap;
         this.barcodeState.setValue(bitmap);
         break;
      }
      case 1: {
         Bitmap bitmap = this.barcodeBitmap;
         this.barcodeState.setValue(bitmap);
         break;
      }
      default: {
         Bitmap bitmap = this.barcodeBitmap;
         this.barcodeState.setValue(bitmap);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
