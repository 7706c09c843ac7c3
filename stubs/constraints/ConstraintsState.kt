// Adapter: the invented name constraints.ConstraintsState of WorkManager's ConstraintsState, as ConstraintResult.
package constraints

typealias ConstraintsState = ConstraintResult
