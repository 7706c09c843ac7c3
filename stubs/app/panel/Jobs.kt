// Adapters: R8's names for kotlinx.coroutines' Job (`w1_2`) and its JobSupport (`d2_2`, as a Job) that
// androidx.lifecycle's i_2 holds.
package app.panel

typealias w1_2 = kotlinx.coroutines.Job
typealias d2_2 = kotlinx.coroutines.Job
