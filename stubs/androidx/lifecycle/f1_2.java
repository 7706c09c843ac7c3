// Adapter: the code's name for androidx.lifecycle.ViewModel, the type the view model factory's create forms (h1_2,
// i1_2, q8.d_2 `D`) return; no class extends it.
package androidx.lifecycle;

public abstract class f1_2 extends ViewModel {
}
