// Adapter: R8's name s0.q5_2 for material3's SnackbarHostState.
package s0

typealias q5_2 = androidx.compose.material3.SnackbarHostState
