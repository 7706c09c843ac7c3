// Stand-in: WorkManager's WorkSpec as SuspendTask 10 and 14 (reached by no job) read it.
package specs

class JobSpec(@JvmField val name: String, @JvmField val expedited: Boolean, @JvmField val constraints: Any?)
