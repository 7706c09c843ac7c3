package app.renvavan

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.location.Geofence
import app.offers.ComposerViewModel
import app.offers.validateCoupon
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ReplacementServer
import signin.GoogleAuthorization
import signin.ProductAccount

/**
 * The start command (see README): launches MainActivity as Android would, with the shared text
 * (-Dshare=...), image file (-Dimage=path) or offer id (-DofferId=...) given, prints the texts on
 * the screen and saves a screenshot to target/screenshot.png; -Dask="question" asks it in the Ask area first. -Dserver starts the replacement server and points the
 * `endpoint` setting at it; with -Daccount=NAME the run is signed in there as NAME. -Dgmail=ADDRESS (with
 * -Dmailbox=DIR, a folder of .eml files) puts that Google account on the device and connects it from the settings
 * sheet, allowing Google's consent, so the mailbox is scanned. -Dlocation=lat,lng puts the device there with location
 * allowed, and -Dstores=file gives the places the Nearby area's searches find. -Dchatgpt=ADDRESS (with -Dmodels=a,b) connects that
 * ChatGPT account from the settings sheet through OpenAI's sign-in stand-in. -Dsave saves the shared text's coupon
 * from the editor it opens. -DarrivalAlerts (with -Dlocation) turns
 * Arrival alerts on in the settings sheet, location allowed all the time, and prints the geofences registered;
 * then -Ddwell=ID sends the dwell at that fence, -Dexit=lat,lng moves the device there and sends the exit of the
 * region, and -Dboot sends BOOT_COMPLETED: each as Android and Play services would, the notifications and fences
 * printed after.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        val gmail = System.getProperty("gmail")
        val chatgpt = System.getProperty("chatgpt")
        val server = (System.getProperty("server") ?: gmail ?: chatgpt)?.let { ReplacementServer.start(System.getProperty("mailbox")?.let(::File)) }
        server?.let {
            app.repository.store.putString("endpoint", it.url)
            app.repository.store.putString("sponsor-endpoint", it.sponsorUrl)
            println("Server: ${it.url}")
            System.getProperty("account")?.let { name -> ProductAccount.signIn(app, name, it.issueToken(name)) }
            gmail?.let { email -> GoogleAuthorization.grant(email, it.gmail.issueToken(email)) }
        }
        // -Dlocation=lat,lng: location allowed and the device there (the Nearby area's stores come from -Dstores=file).
        System.getProperty("location")?.split(",")?.map(String::toDouble)?.let { (lat, lng) ->
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
            manager.setLocationEnabled(true)
            manager.simulateLocation(android.location.Location("gps").apply { latitude = lat; longitude = lng; accuracy = 20f; time = System.currentTimeMillis() })
        }
        val alerts = System.getProperty("arrivalAlerts") != null
        if (alerts) {
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS)
            // Background work runs here at once, the network counted as unmetered.
            WorkManagerTestInitHelper.initializeTestWorkManager(app)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("share")?.let { intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it) }
        System.getProperty("offerId")?.let { intent.putExtra("offerId", it) }
        val image = System.getProperty("image")?.let { File(it).absoluteFile }
        image?.let { intent.setAction(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(it)) }
        // A controller, not a scenario: reading the share replaces the activity's intent.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            compose.waitForIdle()
            // A shared image is read off the main thread: the editor opens with it once it is read.
            if (image != null) compose.waitUntil(ASYNC_WAIT_MILLIS) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithContentDescription("Coupon image", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
            if (gmail != null) connectGmail(controller.get())
            if (chatgpt != null) connectChatGpt(gmail == null)
            // -Dask="question": asked in the Ask area, whose answer is then on the screen.
            System.getProperty("ask")?.let { question ->
                compose.onNode(hasText("Ask") and hasClickAction()).performClick()
                compose.onNodeWithText("Ask your wallet").performTextInput(question)
                compose.onNodeWithText("Find my offers").performClick()
                val model = ViewModelProvider(controller.get())[ComposerViewModel::class.java]
                compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.isRefreshing.value == false }
            }
            // The Nearby area's search runs off the main thread: its stores are listed once it is done.
            if (System.getProperty("location") != null) runCatching {
                compose.waitUntil(15_000) {
                    shadowOf(Looper.getMainLooper()).idle()
                    compose.onAllNodesWithText("Finding", substring = true).fetchSemanticsNodes().isEmpty()
                }
            }
            // -Dsave: the shared text's coupon is saved from the editor it opens; a draft the editor refuses stays open with
            // its message, and one it takes is waited for, however long that takes, until it is saved and the editor closed
            // (the bound is the most milliseconds waitUntil counts).
            if (System.getProperty("save") != null) {
                val refusal = validateCoupon(ViewModelProvider(controller.get())[ComposerViewModel::class.java].getDraftModel())
                compose.onNodeWithText(" Encrypt and save").performScrollTo().performClick()
                if (refusal.isEmpty()) compose.waitUntil(Long.MAX_VALUE / 1_000_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText(" Encrypt and save").fetchSemanticsNodes().isEmpty() }
            }
            if (alerts) arrivalAlerts(controller)
            // An open sheet is a second root.
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { printTexts(it) }
            val screenshot = File("target/screenshot.png")
            controller.get().let { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot: ${screenshot.absolutePath}")
        }
        server?.close()
    }

    /** Connect Gmail in the settings sheet, Continue to Google, the consent allowed; then the scan's message shows. */
    private fun connectGmail(activity: MainActivity) {
        val settle = { condition: () -> Boolean -> compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() } }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Connect Gmail").performScrollTo().performClick()
        compose.onNodeWithText("Continue to Google").performClick()
        settle { shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, GoogleAuthorization.consentGranted()) } != null }
        // A failure shows its message instead, which the printed texts then hold.
        runCatching { settle { compose.onAllNodesWithText("Connected ", substring = true).fetchSemanticsNodes().isNotEmpty() } }
    }

    /**
     * Continue with ChatGPT in the settings sheet, confirmed; the browser's part (OpenAI's sign-in, which sends it back
     * to the app's loopback callback) is an HTTP request through the JVM's proxy; then the session's notice shows.
     */
    private fun connectChatGpt(openSettings: Boolean) {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        val settle = { condition: () -> Boolean -> compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() } }
        if (openSettings) compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Continue with ChatGPT").performScrollTo().performClick()
        compose.onAllNodesWithText("Continue with ChatGPT").onLast().performClick()
        var signIn: String? = null
        settle { shadowOf(app).nextStartedActivity?.dataString.also { signIn = it } != null }
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(signIn!!).build()).execute().close()
        runCatching { settle { app.repository.chatGptSession.stateFlow.value.notice != "Not connected. Local extraction is available." } }
    }

    /** Arrival alerts on in Settings, the Nearby area opened again to register its stores; then -Ddwell, -Dexit, -Dboot. */
    private fun arrivalAlerts(controller: ActivityController<MainActivity>) {
        val app = ApplicationProvider.getApplicationContext<PocketApp>()
        val settle = { condition: () -> Boolean -> runCatching { compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() } } }
        val fences = { println("Geofences: " + zzct.fences.keys.joinToString()) }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNode(isToggleable() and hasText("Arrival alerts")).performScrollTo().performClick()
        settle { shadowOf(app).nextStartedActivity != null }
        controller.recreate()
        settle { zzct.fences.isNotEmpty() }
        fences()
        val here = app.getSystemService(android.location.LocationManager::class.java)!!.getLastKnownLocation("gps")!!
        System.getProperty("dwell")?.let { id ->
            zzct.transition(app, Geofence.GEOFENCE_TRANSITION_DWELL, listOf(id), android.location.Location(here).apply { time = System.currentTimeMillis() })
            settle { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        }
        System.getProperty("exit")?.split(",")?.map(String::toDouble)?.let { (lat, lng) ->
            val there = android.location.Location("gps").apply { latitude = lat; longitude = lng; accuracy = 20f; time = System.currentTimeMillis() }
            shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(there)
            zzct.transition(app, Geofence.GEOFENCE_TRANSITION_EXIT, listOf("region-refresh"), there)
            shadowOf(Looper.getMainLooper()).idle()
            runAll(app, "refresh-region")
            fences()
        }
        if (System.getProperty("boot") != null) {
            zzct.fences.clear()
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
            shadowOf(Looper.getMainLooper()).idle()
            runAll(app, "restore-geofences")
            fences()
        }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("Notification: ${it.extras.getCharSequence("android.title")} · ${it.extras.getCharSequence("android.text")}")
        }
    }

    /** Runs the unique work [name] queued, its constraints met, and waits for it. */
    private fun runAll(app: PocketApp, name: String) {
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get() }
        work().forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        runCatching { compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); work().all { it.state.isFinished } } }
        work().forEach { println("Work $name: ${it.state}") }
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }
}
