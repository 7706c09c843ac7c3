// Stand-in: the press indication node whose interactions SuspendTask 20 (reached by no job) collects.
package effects

interface PressIndicator
