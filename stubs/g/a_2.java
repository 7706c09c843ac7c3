// Adapter: R8's name for ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.
package g;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class a_2 {
    public static final PickVisualMedia.DefaultTab a = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;

    private a_2() {
    }
}
