/*
 * Drives the settings, privacy policy, licence and zoom screens under Robolectric and checks what
 * each tap starts or changes. Each test launches a screen, taps views by id and then reads either
 * the latest dialog or the next intent the app started. Intents come off a queue one at a time
 * through nextStarted, so each assertion reads the intent started by the tap just before it. A tap
 * that opens a dialog starts nothing until one of that dialog's buttons is clicked.
 */
package com.symedor.bigfont

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.dialogs.AdConsentUtils
import com.symedor.bigfont.activities.LicenseDetailActivity
import com.symedor.bigfont.activities.PrivacyPolicyActivity
import com.symedor.bigfont.activities.SettingActivity
import com.symedor.bigfont.activities.ZoomDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun eachCardStartsWhatItNames() {
        val settings = launch(SettingActivity::class.java)
        settings.click(R.id.cvRateApp)
        // Rating goes through a dialog first, and only its Rate Now button starts the store page,
        // as a market URI for this package.
        latestDialog().click(R.id.tvRateNow)
        assertEquals("market://details?id=com.symedor.bigfont", nextStarted()!!.data.toString())
        settings.click(R.id.cvShareApp)
        // Sharing is wrapped in a chooser, so chosen unwraps the inner intent before its text is
        // read.
        assertEquals(app.getString(R.string.share_app_text), nextStarted()!!.chosen().getStringExtra(Intent.EXTRA_TEXT))
        settings.click(R.id.cvPrivacy)
        val privacy = nextStarted()!!
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.target())
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getStringExtra("url"))
        settings.click(R.id.cvLicenses)
        assertEquals(LicenseDetailActivity::class.java.name, nextStarted()!!.target())
        settings.click(R.id.cvCheckUpdate)
        latestDialog().click(R.id.btnUpdate)
        assertEquals("market://details?id=com.symedor.bigfont", nextStarted()!!.data.toString())
        settings.click(R.id.cvInApp)
        latestDialog().click(R.id.tvBuy)
        // The billing client in this build ends every purchase flow as USER_CANCELED, so the
        // remove-ads flag must stay false.
        assertFalse(flag("REMOVE_ADS_KEY"))
        settings.click(R.id.ivBack)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun consentCardShowsOnlyToEeaUsersAndAsksForConsent() {
        // Without the EEA_USER preference the consent card is hidden; the second launch below sees
        // the preference set.
        assertEquals(View.GONE, launch(SettingActivity::class.java).findViewById<View>(R.id.cvConsent).visibility)
        pref("EEA_USER", true)
        val settings = launch(SettingActivity::class.java)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.cvConsent).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.cvInApp).visibility)
        settings.click(R.id.cvConsent)
        // idle drains the main looper, so any work the consent tap posted has run before
        // canRequestAds is read.
        idle()
        assertTrue(AdConsentUtils.canRequestAds())
    }

    @Test
    fun privacyPolicyLoadsItsUrl() {
        val page = launch(PrivacyPolicyActivity::class.java, Intent().putExtra("url", "https://example.org/privacy"))
        assertEquals("https://example.org/privacy", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(app.getString(R.string.privacy_policy), page.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun licencesLoadTheBundledPage() {
        val page = launch(LicenseDetailActivity::class.java)
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun zoomDisplayOffersTheSystemDisplaySettings() {
        val screen = launch(ZoomDisplayActivity::class.java)
        // The confirmation dialog opens on launch, with no tap.
        val dialog = latestDialog()
        assertEquals(app.getString(R.string.confirmation_for_zoom_setting), dialog.findViewById<TextView>(R.id.tvDescription).text)
        dialog.click(R.id.tvYes)
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, nextStarted()!!.action)
        screen.click(R.id.llZoomSetting)
        latestDialog().click(R.id.tvNo)
        // The settings intent was already taken off the queue above, so null here proves that No
        // started nothing.
        assertEquals(null, nextStarted())
    }
}
