// Stand-in: compose ui's PlatformTextInputMethodRequest (TaggedCallback 11).
package textinput

interface InputRequest
