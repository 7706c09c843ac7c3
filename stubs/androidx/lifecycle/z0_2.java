// Adapter: the code's holder of lifecycle's `savedStateHandlesVM` (g_2 kind 1), public to Java callers.
package androidx.lifecycle;

public final class z0_2 {
    private z0_2() {
    }

    /** The owner's SavedStateHandlesVM. */
    public static Object i(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
