package app.offers;

import android.os.Build;
import android.provider.MediaStore;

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
                // Notification permission is requested only from API 33 on, where it is a runtime
                // permission. On older devices nothing is launched.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Fine and coarse location are asked for together in one launch.
                permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                this.launcher.launch(permissions);
                break;
            default: {
                // Builds and launches an image-only photo picker request
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33 || sdk >= 30 && e4.x1_2.o() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                if (sdk >= 33 || sdk >= 30 && e4.x1_2.o() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                f.h_2 request = new f.h_2();
                request.a = g.b_2.a;
                if (sdk >= 33 || sdk >= 30 && e4.x1_2.o() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                // This replaces the value set above, so the launched request carries this one.
                request.a = g.c_2.a;
                request.b = g.a_2.a;
                this.launcher.launch(request.build());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
