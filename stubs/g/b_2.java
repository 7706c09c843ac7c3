// Adapter: R8's name for ActivityResultContracts.PickVisualMedia.ImageAndVideo.
package g;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class b_2 {
    public static final PickVisualMedia.VisualMediaType a = PickVisualMedia.ImageAndVideo.INSTANCE;

    private b_2() {
    }
}
