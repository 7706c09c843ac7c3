// Adapter: R8's name for ActivityResultContracts.PickVisualMedia.ImageOnly.
package g;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class c_2 {
    public static final PickVisualMedia.VisualMediaType a = PickVisualMedia.ImageOnly.INSTANCE;

    private c_2() {
    }
}
