// Stand-in: the code's name for a text-input request BackgroundTaskCoroutine kind 0 (reached by no job) hands on.
package q2

class g_2
