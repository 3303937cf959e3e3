/*
 * Tests the server-ad layer against a MockWebServer, together with the save-and-share screen.
 * Before each test the base URL property named by RetrofitProvider is pointed at the server, and
 * after it the previous value is put back. Each test queues canned responses that the screens'
 * requests consume in order. AdCache persists response JSON between fetches and screens, and the
 * isStatusChanged preference is set by some responses and read by the assertions. The share tests
 * write a PNG to the cache and check that the screen saves a JPEG to external media and shares it
 * through the FileProvider, or asks for storage first.
 */
package com.symedor.bigfont

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AdCache
import com.symedor.bigfont.activities.AdvertisementActivity
import com.symedor.bigfont.activities.DemoActivity
import com.symedor.bigfont.activities.ImageSaveAndShareActivity
import com.symedor.bigfont.activities.MainActivity
import com.symedor.bigfont.activities.PrivacyPolicyActivity
import com.symedor.bigfont.datalayers.retrofit.RetrofitProvider
import com.symedor.bigfont.datalayers.serverad.OnAdLoaded
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServerAdsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server.
     */
    private val server = MockWebServer()
    /**
     * Read when the instance is built, before startServer overwrites the property, so stopServer
     * can restore the earlier value.
     */
    private val defaultUrl = System.getProperty(RetrofitProvider.BASE_URL_PROPERTY)

    /**
     * Two ads in a single category, so a list showing them has exactly two rows, with Notes at
     * position 1.
     */
    private val ads = """[{"adsOfThisCategory":[
        {"appName":"Reader","appLogo":"","description":"Read more","playStoreUrl":"https://example.org/reader"},
        {"appName":"Notes","appLogo":"","description":"Write more","playStoreUrl":"https://example.org/notes"}]}]"""
    /**
     * buttonText holds two parts joined by ##; the status screen shows the part before it, "New
     * app", as the name.
     */
    private val status = """{"playStoreUrl":"https://example.org/new","appLogo":"","description":"We moved","buttonText":"New app##Open"}"""

    @Before
    fun startServer() {
        server.start()
        // url("/api/") gives the server's base with a trailing slash, so requests arrive under
        // /api/.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.url("/api/").toString())
    }

    @After
    fun stopServer() {
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, defaultUrl)
        server.shutdown()
    }

    private fun serve(json: String) = server.enqueue(MockResponse().setBody(json))

    /** Runs fetchAds on a screen and returns what it reported. */
    private fun fetch(json: String): List<Boolean> {
        serve(json)
        val reports = mutableListOf<Boolean>()
        launch(DemoActivity::class.java).fetchAds(object : OnAdLoaded {
            override fun adLoad(isLoaded: Boolean) {
                reports.add(isLoaded)
            }
        })
        // Polls until the first report arrives; the callers then expect exactly one report for
        // each fetch.
        waitFor { reports.isNotEmpty() }
        return reports
    }

    @Test
    fun fetchSendsTheAppKeyAndMainFollowsAStatusChange() {
        serve("""{"data":$ads,"isError":false,"changeStatus":$status,"privacyUrl":"https://example.org/privacy"}""")
        val main = launch(MainActivity::class.java)
        waitFor { main.isFinishing }
        assertEquals(DemoActivity::class.java.name, nextStarted()!!.target())
        assertEquals("/api/ads?appKey=YOUR_APP_KEY", server.takeRequest().path)
        // A response carrying changeStatus makes MainActivity finish and start DemoActivity; the
        // request sends the app key as a query parameter, and the cached JSON keeps the status
        // description.
        assertTrue(AdCache.load(app)!!.contains("We moved"))
    }

    @Test
    fun serverAdResponses() {
        assertEquals(listOf(true), fetch("""{"data":$ads,"isError":false}"""))
        // Ads with isError false report true, are cached, and leave isStatusChanged unset.
        assertTrue(AdCache.load(app)!!.contains("Reader"))
        assertFalse(flag("isStatusChanged"))
        AdCache.clear(app)
        // isError true reports false, and nothing is cached after the clear.
        assertEquals(listOf(false), fetch("""{"data":$ads,"isError":true}"""))
        assertNull(AdCache.load(app))
        // Empty data reports false and leaves the flag unset, even with changeStatus present.
        assertEquals(listOf(false), fetch("""{"data":[],"isError":false,"changeStatus":$status}"""))
        assertFalse(flag("isStatusChanged"))
        // One empty category plus changeStatus also reports false, but this time sets
        // isStatusChanged, while the cache stays empty.
        assertEquals(listOf(false), fetch("""{"data":[{}],"isError":false,"changeStatus":$status}"""))
        assertTrue(flag("isStatusChanged"))
        assertNull(AdCache.load(app))
        // A body with no data at all reports false.
        assertEquals(listOf(false), fetch("""{"isError":false}"""))
    }

    @Test
    fun statusChangedScreenShowsTheNewAppAndOpensItsPage() {
        // The cache is filled directly, so DemoActivity renders the status screen from it without
        // any request being queued.
        AdCache.save(app, """{"data":$ads,"changeStatus":$status}""")
        val demo = launch(DemoActivity::class.java)
        assertEquals("We moved", demo.findViewById<TextView>(R.id.tvDescription).text)
        assertEquals("New app", demo.findViewById<TextView>(R.id.tvName).text)
        demo.click(R.id.tvNavigate)
        // Navigate opens the playStoreUrl from changeStatus, not one of the ads.
        assertEquals(Uri.parse("https://example.org/new"), nextStarted()!!.data)
        demo.onBackPressed()
        assertTrue(demo.isFinishing)
    }

    @Test
    fun adsListShowsCachedAdsOpensThemAndThePrivacyPolicy() {
        serve("""{"data":$ads,"isError":false,"privacyUrl":"https://example.org/privacy"}""")
        val screen = launch(AdvertisementActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvAdvertise)
        // The adapter fills only after the response arrives; measure and layout follow because
        // RecyclerView binds view holders only during layout.
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Notes", row.findViewById<TextView>(R.id.tvAppName).text)
        row.performClick()
        // Tapping a row opens a dialog whose Open button starts that row's playStoreUrl.
        latestDialog().click(R.id.tvOpen)
        assertEquals(Uri.parse("https://example.org/notes"), nextStarted()!!.data)
        screen.click(R.id.rlAdsbyAdtorque)
        val privacy = nextStarted()!!
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.target())
        // The privacyUrl from the response reaches PrivacyPolicyActivity as the url extra.
        assertEquals("https://example.org/privacy", privacy.getStringExtra("url"))
    }

    @Test
    fun adsListSaysStoreErrorWhenTheServerFails() {
        // A 500 response with no body turns the list screen into its empty view, titled "Store
        // Error".
        server.enqueue(MockResponse().setResponseCode(500))
        val screen = launch(AdvertisementActivity::class.java)
        val title = screen.findViewById<TextView>(R.id.tvEmptyTitle)
        waitFor { title.text.toString() == "Store Error" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llEmptyViewMain).visibility)
    }

    private fun shareScreen(): ImageSaveAndShareActivity {
        // An external directory is registered with ShadowEnvironment before the screen starts; the
        // save test later reads the saved file from externalMediaDirs[0].
        ShadowEnvironment.addExternalDir("external-media")
        val picture = File(app.cacheDir, "shared.png")
        picture.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The screen receives the picture's file URI as a string under the share_image_uri key.
        val intent = Intent().putExtra(app.getString(R.string.share_image_uri), Uri.fromFile(picture).toString())
        return launch(ImageSaveAndShareActivity::class.java, intent)
    }

    @Test
    fun saveAndShareScreenWritesAJpegAndSharesIt() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = shareScreen()
        screen.click(R.id.ivSave)
        val saved = app.externalMediaDirs[0].listFiles()!!.single()
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG even though the
        // source was a PNG.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().copyOf(2))
        assertEquals(app.getString(R.string.your_image_save_successfully), latestDialog().findViewById<TextView>(R.id.tvMessage).text)
        // After a successful save the save button is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivSave).visibility)
        screen.click(R.id.ivShare)
        val shared = nextStarted()!!.chosen().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream is a content URI under the FileProvider's external_media path, ending
        // in the saved file's name.
        assertEquals("content://com.symedor.bigfont.provider/external_media/" + saved.name, shared.toString())
    }

    @Test
    fun saveAndShareScreenReportsNothingWhenThePictureIsGone() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = shareScreen()
        // The source is deleted after the screen has opened: save then leaves its button visible,
        // and share starts nothing.
        File(app.cacheDir, "shared.png").delete()
        screen.click(R.id.ivSave)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivSave).visibility)
        screen.click(R.id.ivShare)
        assertNull(nextStarted())
    }

    @Test
    fun saveAndShareScreenAsksForStorageFirst() {
        val screen = shareScreen()
        screen.click(R.id.ivShare)
        val request = shadowOf(screen).lastRequestedPermission
        // Without storage granted, share only requests permissions, with WRITE_EXTERNAL_STORAGE
        // second, and the system permission request is the only intent started.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1])
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
        assertNull(nextStarted())
    }
}
