/*
 * A no-argument action that uses one ActivityResultLauncher for one of three requests picked by
 * variant: the notification permission, the two location permissions, or the system photo picker.
 * The launcher must be registered for the input type of its variant: a permission string, a string
 * array, or a PickVisualMediaRequest.
 */
package app.offers;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class RequestPermissionsAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public RequestPermissionsAction(androidx.activity.result.ActivityResultLauncher launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        String[] permissions;
        switch (this.variant) {
            case 0:
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // launch nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                this.launcher.launch(permissions);
                break;
            default: {
                // Builds and launches an image-only photo picker request
                int sdk = Build.VERSION.SDK_INT;
                // The condition is API 33 or later, or API 30 or later with R extension version at
                // least 2; && binds before ||.
                if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                // The builder collects the settings, and build() turns them into the request at
                // launch.
                PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
                request.setMediaType(PickVisualMedia.ImageAndVideo.INSTANCE);
                if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                // This replaces the media type set above, so the launched request carries this one.
                request.setMediaType(PickVisualMedia.ImageOnly.INSTANCE);
                // Opens the picker on its photos tab.
                request.setDefaultTab(PickVisualMedia.DefaultTab.PhotosTab.INSTANCE);
                this.launcher.launch(request.build());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
