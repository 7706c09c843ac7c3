// Adapters: the code's names for lifecycle's CreationExtras, as the view model factory (i1_2) and provider (j1_2) take it.
package b5

typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras
typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
