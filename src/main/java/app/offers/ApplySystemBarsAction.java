/*
 * Zero-argument action bound to one view and one AppearanceColors. Kind 0 defers its work by
 * posting a DispatchRunnable to the view. Any other kind reaches the window of the view's Activity
 * and passes the inverse of the dark flag to two calls on a window object chosen by platform
 * version.
 */
package app.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import app.dispatch.DispatchRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplySystemBarsAction implements Function0 {
    public final AppearanceColors look;
    public final View view;
    public final int kind;


    public ApplySystemBarsAction(View view, AppearanceColors look, int kind) {
        this.kind = kind;
        this.view = view;
        this.look = look;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // post queues the runnable on the view's message queue, so it runs later and not
                // inside this call.
                this.view.post(new DispatchRunnable(11, this.view, this.look));
                return Unit.INSTANCE;
            default:
                boolean dark = this.look.dark;
                View targetView = this.view;
                Context context = targetView.getContext();
                Activity activity = null;
                // Only a context that is itself an Activity is used. If it is not one, or the
                // window is null, nothing changes and Unit is still returned.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        qb.c_2 viewWrapper = new qb.c_2(targetView);
                        nc.c_2 surface;
                        // On API 30 and above the object is built around the window's
                        // WindowInsetsController and also gets the window in its f field. Older
                        // versions build it from the window directly.
                        if (Build.VERSION.SDK_INT >= 30) {
                            WindowInsetsController insetsController = window.getInsetsController();
                            e4.b2_2 controller = new e4.b2_2(insetsController, viewWrapper);
                            surface = controller;
                            controller.f = window;
                        } else {
                            surface = new e4.a2_2(window, viewWrapper);
                        }
                        // A dark look passes false to both calls, and a light look passes true.
                        surface.B(!dark);
                        surface.A(!dark);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
