// Stand-in: the code's name for an unidentified owner of a suspend method `b`, which RepoCallContinuation resumes.
package od

/** The owner of the suspend call RepoCallContinuation re-enters. */
interface f_2 {
    suspend fun b(): Any?
}
