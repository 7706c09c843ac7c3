// Stand-in: the interaction node whose flow SuspendTask 18 (reached by no job) collects.
package interaction

interface InteractionHost
