// Stand-in: the code's name for foundation's ContextMenuState (internal), which ActionInvoker closes.
package z

class k
