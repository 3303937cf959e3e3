/*
 * Lets the user take a photo with the camera or pick one from the gallery, then opens
 * MagnifierActivity with the picture's Uri in the "ImageUri" extra. A third option shows a dialog
 * that leads to the system accessibility settings. Clicks on the four views all go through
 * onClick, and each option starts an activity through one of the result launchers declared below.
 * imageUri is written just before the camera launch and read back in that launcher's result.
 * showBackAd turns false once an image comes back. Banner and interstitial ads load on creation
 * and again in onComplete.
 */
package com.symedor.bigfont.activities

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import app.binding.ActivitySelectSourceBinding
import app.binding.DialogMagnificationStepsBinding
import app.ads.AdLoadCompletion
import java.io.File
import java.io.IOException
import app.dialogs.AdConsentUtils
import app.dialogs.DisplayUtils

class SelectSourceActivity : BaseActivity<ActivitySelectSourceBinding>(SelectSourceInflater), AdLoadCompletion, View.OnClickListener {

    /**
     * Hands this activity out as the AdLoadCompletion, so its onComplete reloads both ads.
     */
    override val adCompletionCallback: AdLoadCompletion
        get() = this

    private var imageUri: Uri? = null

    /**
     * Starts true and is cleared only by a successful camera or gallery result, and nothing sets
     * it back to true, so later back presses skip the interstitial.
     */
    private var showBackAd: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNativeAd()
    }

    private fun setupNativeAd() {
        AdConsentUtils.loadBannerAd(
            this,
            binding.nativeAdContainer
        )
        AdConsentUtils.loadInterstitialAd(this)
        setupClickListeners()
    }

    override fun onBackPressed() {
        // The interstitial is requested before the back navigation is passed to the dispatcher.
        if (showBackAd) AdConsentUtils.showInterstitialAd(this)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()

            R.id.llCamera -> {
                //Camera
                val takePicIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                try {
                    val photoFile: File = createImageFile()
                    // The authority must match a FileProvider declared for this app. The camera
                    // app receives this content Uri as EXTRA_OUTPUT and writes the photo to it.
                    imageUri = FileProvider.getUriForFile(
                        this, "com.symedor.bigfont.provider", photoFile
                    )
                    takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    cameraLauncher.launch(takePicIntent)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }

            R.id.llGallery -> {
                //Gallery
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                galleryLauncher.launch(Intent.createChooser(intent, "Select Picture"))
            }

            R.id.rlMagnifierSystemSetting -> {
                val dialog = Dialog(this)
                val dialogBinding = DialogMagnificationStepsBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                val layoutParams = WindowManager.LayoutParams()
                val window = dialog.window
                if (window != null) {
                    layoutParams.copyFrom(window.attributes)
                    window.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.color.transparent)
                    )
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    // Replaces the MATCH_PARENT width set above with nine tenths of the screen: a
                    // 1080 px wide screen gives 1080 - 108 = 972 px.
                    layoutParams.width = DisplayUtils.getScreenWidth() - (DisplayUtils.getScreenWidth() / 10)
                    window.attributes = layoutParams
                }
                val animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
                dialogBinding.dialogContent.startAnimation(animZoomIn)
                // With both cancel paths turned off, the dialog closes only through its close or
                // settings button.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialogBinding.settingsButton.setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    // The settings screen is launched first, and MagnifierInfoActivity is started
                    // right after it with FLAG_ACTIVITY_NEW_TASK.
                    settingsLauncher.launch(intent)
                    val infoIntent = Intent(this, MagnifierInfoActivity::class.java)
                    infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(infoIntent)
                }
                dialogBinding.closeButton.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }

        }
    }

    private fun setupClickListeners() {
        binding.backIcon.setOnClickListener(this)
        binding.cameraLayout.setOnClickListener(this)
        binding.galleryLayout.setOnClickListener(this)
        binding.magnifierSettingLayout.setOnClickListener(this)
    }

    override fun onComplete() {
        AdConsentUtils.loadBannerAd(
            this,
            binding.nativeAdContainer
        )
        AdConsentUtils.loadInterstitialAd(this)
    }

    /**
     * Registered as a property initializer so that the launcher exists before the activity is
     * started, which registerForActivityResult requires. On RESULT_OK the photo has already been
     * written to imageUri, so only that Uri is passed on.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            setRefreshOnResume(false)
            if (result.resultCode == RESULT_OK) {
                showBackAd = false
                val intent = Intent(this, MagnifierActivity::class.java)
                intent.putExtra("ImageUri", imageUri)
                startActivity(intent)
            }
        }

    // method to retrieve results from gallery
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            setRefreshOnResume(false)
            // Only a successful pick forwards anything. The Uri is read from the result intent and
            // is null if no data came back.
            if (result.resultCode == RESULT_OK) {
                showBackAd = false
                val intent = Intent(this, MagnifierActivity::class.java)
                val data = result.data
                intent.putExtra("ImageUri", data?.data)
                startActivity(intent)
            }
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any return from settings only calls setRefreshOnResume(false), and the result code
            // is not checked.
            setRefreshOnResume(false)
        }

    /**
     * The file name and folder come from string resources, so every capture reuses the same path
     * in the app's external files directory and overwrites the previous photo. mkdirs creates the
     * folder on first use.
     */
    private fun createImageFile(): File {
        val fileName = getString(R.string.tempImage_jpg)
        val folderName = getString(R.string.myphotos)
        val dir = File(getExternalFilesDir(null), folderName)
        if (!dir.exists())
            dir.mkdirs()
        return File(dir.path + File.separator + fileName)
    }
}
