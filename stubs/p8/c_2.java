// Adapter: the code's static bucket p8.c_2, members from several libraries.
package p8;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class c_2 {
    private c_2() {
    }

    /** {@code DBUtil.performSuspending(db, readOnly, inTransaction, block)}, its parameters in the code's order. */
    public static <R> Object Z(RoomDatabase db, Continuation<? super R> continuation,
            Function1<? super SQLiteConnection, ? extends R> block, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, block, continuation);
    }

    /** androidx.biometric's {@code AuthenticatorUtils.isSupportedCombination(32783)}, the one mask the code folds in. */
    public static boolean R() {
        return (Boolean) o6.c_2.hidden("AuthenticatorUtils", "isSupportedCombination", 32783);
    }

    /** androidx.biometric's {@code AuthenticatorUtils.isDeviceCredentialAllowed(authenticators)}. */
    public static boolean O(int authenticators) {
        return (Boolean) o6.c_2.hidden("AuthenticatorUtils", "isDeviceCredentialAllowed", authenticators);
    }

    /** The icon of a highlighted store: {@code Icons.Filled.Place}. */
    public static ImageVector E() {
        return androidx.compose.material.icons.filled.PlaceKt.getPlace(Icons.Filled.INSTANCE);
    }

    /** {@code Icons.Filled.Search}. */
    public static ImageVector J() {
        return SearchKt.getSearch(Icons.Filled.INSTANCE);
    }

    /** {@code BackHandler(enabled, onBack)}, its compiled form; the mask's bit 0 leaves enabled at its default. */
    public static void a(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int mask) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, mask);
    }
}
