/*
 * Checks SignInAttempt.parseCallback against the state that the attempt itself generates. A
 * matching callback yields the client id and the code as a pair. A wrong state, a repeated
 * parameter or an error parameter each throw with a message meant for the user.
 */
package app.offers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInAttemptTest {
    private val attempt = SignInAttempt("http://127.0.0.1:4000/auth/callback", "dynamic_agent_client")

    @Test
    fun readsTheClientAndCodeOfAMatchingCallback() {
        // The pair puts client_id first and code second, whatever their order in the query.
        val result = attempt.parseCallback("/auth/callback?state=${attempt.state}&code=abc123&client_id=client_0042")
        assertEquals("client_0042" to "abc123", result)
    }

    @Test
    fun refusesCallbacksThatDoNotBelongToTheAttempt() {
        val wrongState = assertThrows(IllegalArgumentException::class.java) {
            attempt.parseCallback("/auth/callback?state=other&code=abc123&client_id=client_0042")
        }
        assertEquals("Sign-in state did not match. Please start again.", wrongState.message)
        val repeated = assertThrows(IllegalArgumentException::class.java) {
            // Two code values make the callback ambiguous, so it is rejected instead of one being
            // picked.
            attempt.parseCallback("/auth/callback?state=${attempt.state}&code=a&code=b")
        }
        assertEquals("Invalid sign-in callback.", repeated.message)
        // A declined sign-in throws IllegalStateException, unlike the IllegalArgumentException
        // thrown for malformed callbacks.
        val declined = assertThrows(IllegalStateException::class.java) {
            attempt.parseCallback("/auth/callback?state=${attempt.state}&error=access_denied")
        }
        assertEquals("ChatGPT sign-in was declined. Local extraction is still available.", declined.message)
    }
}
