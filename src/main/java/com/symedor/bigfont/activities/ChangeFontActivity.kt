/*
 * Shows a list of font-scale strings, lets the user add, delete and apply them, and writes the
 * chosen value to the system "font_scale" setting. initialize builds fontSizeList from AppPref or
 * seeds defaults, then hands it to an anonymous FontSizeAdapter whose onApply and onDelete
 * callbacks route into applyFontSize and confirmDeleteFont. New entries come back from
 * CreateNewFontActivity through addFontLauncher. When write permission is missing, the system
 * settings screen is opened and writeSettingsLauncher applies the remembered clickPosition on
 * return. Every change to fontSizeList is sorted, saved to defaultListOfFontSize and pushed to the
 * adapter.
 */
package com.symedor.bigfont.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.adapter.FontSizeAdapter
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import com.symedor.bigfont.datalayers.storage.AppPref
import app.binding.ChangeFontBinding
import app.ads.AdLoadCompletion
import app.dialogs.AdConsentUtils
import app.dialogs.showConfirmDeleteDialog
import app.dialogs.showSettingsPermissionDialog

class ChangeFontActivity : BaseActivity<ChangeFontBinding>(ChangeFontInflater), AdLoadCompletion, View.OnClickListener {
    private var adapter: FontSizeAdapter? = null
    private var fontSizeList = ArrayList<String>()
    /**
     * Set in onApply before applyFontSize runs, so writeSettingsLauncher knows which entry to
     * apply after the user returns from the settings screen.
     */
    private var clickPosition = 0


    private val addFontLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        BaseActivity.setRefreshOnResume(false)
        // The new value arrives in the extra keyed by the share_add_font string. Duplicates are
        // found by exact string match, so "1.5" and "1.50" count as different entries. A missing
        // extra gives a null name: nothing is added, but the list is still sorted and saved.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val name = data.getStringExtra(getString(R.string.share_add_font))
                if (fontSizeList.contains(name)) {
                    showToast(getString(R.string.alrady_exist), true)
                } else {
                    if (name != null) {
                        fontSizeList.add(name)
                    }
                    // Sorting compares strings, not numbers, so "1.0" comes before "1.2" and
                    // "1.4".
                    fontSizeList.sort()
                    AppPref.getInstance().defaultListOfFontSize = fontSizeList
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs whatever the result code is. If permission was still refused, putFloat throws a
     * SecurityException. A non-numeric entry throws NumberFormatException. Both are caught below,
     * and then no preference is saved and no toast is shown.
     */
    private val writeSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { _ ->
        BaseActivity.setRefreshOnResume(false)
        try {
            Settings.System.putFloat(contentResolver, "font_scale", fontSizeList[clickPosition].toFloat())
            AppPref.getInstance().setValue("appliedFontSize", fontSizeList[clickPosition])
            showToast(getString(R.string.font_size_apply_successfully), true)
            adjustFontScale(resources.configuration)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    /**
     * Shows the interstitial first, then lets the dispatcher perform the normal back navigation.
     */
    override fun onBackPressed() {
        AdConsentUtils.showInterstitialAd(this)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ivBack) {
            onBackPressed()
        } else if (id == R.id.tvAddFontStyle) {
            openCreateFont()
        }
    }

    /**
     * Reloads the banner and the interstitial when loading reports completion, repeating what
     * initialize already started.
     */
    override fun onComplete() {
        AdConsentUtils.loadBannerAd(this, binding.rlAds.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initialize()
    }

    /**
     * Falls back to 1f when the setting is absent. Float.toString turns 1f into "1.0", which
     * matches the seeded "1.0" string, so initialize does not add a duplicate.
     */
    @SuppressLint("Recycle")
    private fun getCurrentFontScale(): String {
        val fontScale = Settings.System.getFloat(contentResolver, "font_scale", 1f)
        return fontScale.toString()
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.tvAddFontStyle.setOnClickListener(this)
    }

    private fun openCreateFont() {
        val intent = Intent(this, CreateNewFontActivity::class.java)
        // Passes the current list to the creation screen under the lst_new_font key, and the
        // result is handled by addFontLauncher.
        intent.putExtra("lst_new_font", fontSizeList)
        addFontLauncher.launch(intent)
        AdConsentUtils.showInterstitialAd(this)
    }

    private fun setupAdapter(fontSizeList: ArrayList<String>) {
        // The adapter is anonymous so that its row callbacks can reach this activity's list and
        // launchers directly.
        adapter = object : FontSizeAdapter(this@ChangeFontActivity, fontSizeList) {
            override fun onApply(clickPosition: Int) {
                this@ChangeFontActivity.clickPosition = clickPosition
                applyFontSize(clickPosition)

                // adjustFontScale runs right after applyFontSize, even when applyFontSize only
                // opened the permission dialog.
                val configuration = resources.configuration
                adjustFontScale(configuration)
            }

            override fun onDelete(clickPosition: Int) {
                confirmDeleteFont(clickPosition)
            }
        }
        setupEmptyView()
        binding.rvFontSize.adapter = adapter
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    private fun applyFontSize(position: Int) {
        // There are three paths. Below M the value is written directly and the user is asked to
        // restart. On M exactly with permission, the same happens. Above M, the value is also
        // saved as appliedFontSize and the adapter is refreshed. Only this last path records
        // appliedFontSize.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                if (SDK_INT > Build.VERSION_CODES.M) {
                    fontSizeList[position].let {
                        Settings.System.putFloat(
                            contentResolver,
                            "font_scale",
                            it.toFloat()
                        )
                        // Save the applied font size in SharedPreferences
                        AppPref.getInstance().setValue("appliedFontSize", it)
                    }
                    showToast(getString(R.string.font_size_apply_successfully), true)
                    adapter?.notifyDataSetChanged()
                } else {
                    val fontSize = fontSizeList[position].toFloat()
                    Settings.System.putFloat(contentResolver, "font_scale", fontSize)

                    showToast( getString(R.string.restart_your_device_for_apply_changes), true)
                }
            } else {
                // Without WRITE_SETTINGS permission nothing is written here. The dialog's action
                // opens the per-package settings screen, and the write is retried in
                // writeSettingsLauncher.
                showSettingsPermissionDialog(
                    {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                        writeSettingsLauncher.launch(intent)
                    },
                    false
                )
            }
        } else {
            val fontSize = fontSizeList[position].toFloat()
            Settings.System.putFloat(contentResolver, "font_scale", fontSize)

           showToast( getString(R.string.restart_your_device_for_apply_changes), true)
        }
    }

    /**
     * The position is removed only after the user confirms. The list is already sorted, so sort
     * keeps it unchanged, and the result is then saved.
     */
    private fun confirmDeleteFont(position: Int) {
        showConfirmDeleteDialog {
            fontSizeList.removeAt(position)
            fontSizeList.sort()
            AppPref.getInstance().defaultListOfFontSize = fontSizeList
            adapter?.notifyDataSetChanged()
        }
    }


    @SuppressLint("SetTextI18n", "ResourceType")
    private fun initialize() {
        AdConsentUtils.loadBannerAd(this, binding.rlAds.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
        val sharedPreferences = AppPref.getInstance().getSharedPreferences()
        // When nothing is stored under "lstFont", the empty default selects the seeding branch
        // below.
        val fontList = sharedPreferences.getString("lstFont", "") as String

        if (fontList != "") {
            fontSizeList = AppPref.getInstance().defaultListOfFontSize
            if (fontSizeList.contains(getCurrentFontScale()).not()) {
                fontSizeList.add(getCurrentFontScale())
                AppPref.getInstance().defaultListOfFontSize = fontSizeList
            }
            // Save the current font scale as the applied font size
            AppPref.getInstance().setValue("appliedFontSize", getCurrentFontScale())

            fontSizeList.sort()
            setupAdapter(fontSizeList)
        } else {
            // Seeding example: with a current scale of "1.3", it is inserted at 0 and "1.0" at 1,
            // and sorting gives 1.0, 1.2, 1.3, 1.4, 1.6, 1.8. With "1.4", which is already
            // present, only "1.0" is added at 0.
            fontSizeList.add("1.2")
            fontSizeList.add("1.4")
            fontSizeList.add("1.6")
            fontSizeList.add("1.8")
            if (fontSizeList.contains(getCurrentFontScale()).not()) {
                fontSizeList.add(0, getCurrentFontScale())
                if (fontSizeList.contains("1.0").not()) {
                    fontSizeList.add(1, "1.0")
                }
            } else if (fontSizeList.contains("1.0").not()) {
                fontSizeList.add(0, "1.0")
            }

            fontSizeList.sort()
            AppPref.getInstance().defaultListOfFontSize = fontSizeList
            setupAdapter(fontSizeList)
        }
        setClickListeners()
    }

    /**
     * Attaches the llEmptyViewMain layout and the no_data_found title to the list view, before the
     * adapter is set.
     */
    private fun setupEmptyView() {
        binding.rvFontSize.setEmptyView(binding.llEmptyViewMain.root)
        binding.rvFontSize.setEmptyTitle(getString(R.string.no_data_found), false)
    }
}
