package app.offers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import reflection.ReflectionCache;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Lazy;

/**
 * The variant picks one of four results. Variant 0 gives a new MutableState holding an empty
 * string. Variant 1 gives a reflective handle to SQLiteDatabase.getThreadSession. Variant 2 gives
 * a handle to beginTransaction on the type the cached method returns. Any other variant throws.
 */
public final class ReflectionLookup implements Function0 {
   public final int variant;

   public ReflectionLookup(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
      case 1: {
         Method method = null;
         try {
            // getDeclaredMethod throws when no such method exists. The catch below swallows that
            // and any other throwable, leaving method null, so callers get null instead of an
            // exception.
            Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            declaredMethod.setAccessible(true);
            method = declaredMethod;
         } catch (Throwable e) {
         }
         return method;
      }
      case 2:
         // looks up beginTransaction on the type returned by the cached method
         try {
            // Reading the Lazy value computes it on first access. A null cached method or return
            // type falls through to the final return null.
            Method cached = (Method)((Lazy)ReflectionCache.lazyMethod).getValue();
            if (cached != null) {
               Class returnType = cached.getReturnType();
               if (returnType != null) {
                  // The four parameter types must match the declared overload exactly. Any throw
                  // here is swallowed, and null is returned.
                  return returnType.getDeclaredMethod("beginTransaction", new Class[]{
                     int.class,
                     SQLiteTransactionListener.class,
                     int.class,
                     CancellationSignal.class
                  });
               }
            }
         } catch (Throwable e) {
         }
         return null;
      default:
         // Every variant other than 0, 1 and 2, including negative ones, ends here with an
         // IllegalStateException.
         throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
      }
   }
}
