// Adapter: R8's name for androidx.activity.result.PickVisualMediaRequest, whose setters R8 made fields
// (a = mediaType, b = defaultTab); build() gives the real request.
package f;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class h_2 {
    public PickVisualMedia.VisualMediaType a = PickVisualMedia.ImageAndVideo.INSTANCE;
    public PickVisualMedia.DefaultTab b = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;

    public PickVisualMediaRequest build() {
        return new PickVisualMediaRequest.Builder().setMediaType(a).setDefaultTab(b).build();
    }
}
