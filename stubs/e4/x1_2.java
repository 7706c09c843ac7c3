// Adapter: R8's name for the SDK-extension check of the photo picker (SdkExtensions.getExtensionVersion(R)).
package e4;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class x1_2 {
    private x1_2() {
    }

    public static int o() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
