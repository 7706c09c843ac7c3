/*
 * Checks MerchantLinks in two ways. merchantFromUrl should map an https link's host to a merchant
 * id, or return null when the link does not match. buildStoreUrl should either clean a link for
 * its merchant or fall back to that merchant's store home.
 */
package app.offers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MerchantLinksTest {
    @Test
    fun aSharedLinkNamesItsMerchantOnlyOverPlainHttps() {
        // Host matching ignores case and a leading www, and the path and query play no part.
        assertEquals("target", MerchantLinks.merchantFromUrl("https://WWW.Target.com/c/deals?x=1"))
        assertEquals("oldnavy", MerchantLinks.merchantFromUrl("https://shop.oldnavy.gap.com/sale"))
        assertEquals("walmart", MerchantLinks.merchantFromUrl("https://www.walmart.com/"))
        // A different subdomain of the same parent host is not enough to match.
        assertNull(MerchantLinks.merchantFromUrl("https://bananarepublic.gap.com/"))
        // A non-https scheme, an explicit port and user info each reject the link.
        assertNull(MerchantLinks.merchantFromUrl("http://target.com/"))
        assertNull(MerchantLinks.merchantFromUrl("https://target.com:8443/"))
        assertNull(MerchantLinks.merchantFromUrl("https://user@target.com/"))
        // A host that merely ends with a merchant's name is not a match.
        assertNull(MerchantLinks.merchantFromUrl("https://nottarget.com/"))
        assertNull(MerchantLinks.merchantFromUrl("not a link"))
    }

    @Test
    fun aStoreUrlDropsTrackingOrFallsBackToTheStoreHome() {
        // The host is lowercased, utm parameters are dropped in any case and even with a
        // percent-encoded underscore, gclid is dropped too, and item and the fragment stay.
        assertEquals(
            "https://www.target.com/Circle?item=5#Top",
            MerchantLinks.buildStoreUrl("https://WWW.target.com/Circle?utm_source=mail&item=5&UTM%5FMedium=x&gclid=1#Top", "target"),
        )
        // When the link's host belongs to a different merchant, the result is the requested
        // merchant's home page.
        assertEquals("https://kohls.com", MerchantLinks.buildStoreUrl("https://www.target.com/", "kohls"))
        assertNull(MerchantLinks.buildStoreUrl("https://www.target.com/", "unknown"))
    }
}
