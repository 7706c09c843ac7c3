// Adapter: the code's name for androidx.lifecycle.ViewModel, which StateHolderViewModel extends.
package androidx.lifecycle;

public abstract class f1_2 extends ViewModel {
}
