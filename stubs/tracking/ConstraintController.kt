// Stand-in: WorkManager's ConstraintController (SuspendTask 14, reached by no job).
package tracking

interface ConstraintController {
    fun hasConstraint(spec: specs.JobSpec): Boolean

    fun track(constraints: Any?): flow.FlowSource
}
