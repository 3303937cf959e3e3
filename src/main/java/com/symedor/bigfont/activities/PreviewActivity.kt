package com.symedor.bigfont.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.dialogs.AdConsentUtils
import app.dialogs.NotificationHelper
import app.dialogs.showDeleteAllDialog
import app.ui.base.BaseActivity
import app.ads.AdLoadCompletion
import com.bumptech.glide.Glide
import com.symedor.bigfont.R
import app.binding.ActivityPreviewBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

/**
 * PreviewActivity displays the selected image with options for sharing,
 * deleting, and downloading images. It also handles ad loading
 * and navigation within the app.
 */
class PreviewActivity : BaseActivity<ActivityPreviewBinding>(ActivityPreviewBinding::inflate),
    AdLoadCompletion, View.OnClickListener {

    private var imageFile: File? = null
    private var saveImageName: String? = null
    private var fromMyWork: Boolean = true

    /**
     * Callback to provide the ad load completion listener.
     */
    override val adCompletionCallback: AdLoadCompletion?
        get() = this

    /**
     * Deletes the image file if it exists.
     */
    private fun deleteImageFile() {
        // The result of delete() is ignored; a failed delete leaves the file in place silently.
        if (imageFile != null && imageFile?.exists() == true) {
            imageFile?.delete()
        }
    }


    /**
     * Sets the click listeners for various UI components in the activity.
     */
    private fun setClickListeners() {
        binding.backIcon.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.deleteAndDownloadIcon.setOnClickListener(this)
    }

    /**
     * Shares the image using an appropriate URI based on the Android version.
     * The file is shared via the sharing intent.
     */
    private fun shareImage() {
        var uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getFileUri(this, imageFile)
            NotificationHelper.shareFile(
                this@PreviewActivity,
                getString(R.string.share_zoom_or_croped_image),
                "",
                "",
                uri
            )
        } else {
            uri = Uri.fromFile(this.imageFile)
            NotificationHelper.shareFile(
                this@PreviewActivity,
                getString(R.string.share_zoom_or_croped_image),
                "",
                "",
                uri
            )
        }
    }

    /**
     * Opens [MyWorkActivity], shows an ad and finishes the activities of this task.
     */
    private fun openMyWork() {
        val intent = Intent(this@PreviewActivity, MyWorkActivity::class.java)
        intent.putExtra("SendMainAcitivity", true)
        startActivity(intent)
        AdConsentUtils.showInterstitialAd(this)
        // finishAffinity closes this activity and those below it in the task. MyWorkActivity,
        // started just before, stays as the remaining screen. The image file is not deleted on
        // this path.
        finishAffinity()
    }

    /**
     * Obtains the file URI based on the provided File object.
     *
     * @param context The context to use for the URI generation.
     * @param file    The file for which the URI is generated.
     * @return The file URI or null if the file is null.
     */
    private fun getFileUri(context: Context, file: File?): Uri? {
        if (file == null) {
            return null
        }
        return FileProvider.getUriForFile(context, "com.symedor.bigfont.provider", file)
    }

    /**
     * Initializes the activity with necessary setup including ad loading, displaying images,
     * and click listeners. Retrieves the image path from the intent and loads the image into the UI using Glide.
     */
    private fun initialize() {
        AdConsentUtils.hideBannerAd(this, binding.adsContainer.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
        setClickListeners()
        saveImageName = intent.getStringExtra("SaveImageUri")

        // A missing extra counts as opened from My Work: the delete icon is shown and going back
        // keeps the file.
        fromMyWork = intent.getBooleanExtra("FromMyWork", true)
        if (fromMyWork) {
            binding.deleteAndDownloadIcon.setImageResource(R.drawable.ic_delete)
        } else {
            binding.deleteAndDownloadIcon.setImageResource(R.drawable.ic_downloads)
        }

        val direct = File(
            this.getExternalFilesDir(null),
            getString(R.string.save_photos)
        )
        // If the "SaveImageUri" extra is missing, string concatenation turns the null name into
        // the literal file name "null" inside the save_photos folder.
        this.imageFile = File(direct.path + File.separator + saveImageName)
        Glide.with(this).load(imageFile).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imageView)
    }

    /**
     * Handles back press event: deletes the image when it was not opened from My Work,
     * shows an ad and passes the event on to the back dispatcher.
     */
    override fun onBackPressed() {
        // An image not opened from My Work is treated as temporary, so leaving discards it. Only
        // openMyWork keeps it.
        if (!fromMyWork) {
            deleteImageFile()
        }
        AdConsentUtils.showInterstitialAd(this)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Handles clicks on various UI elements and performs corresponding actions.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> onBackPressed()
            R.id.ivDeleteAndDownload -> {
                if (fromMyWork) {
                    // This activity is passed as the second argument. The tvDelete branch below
                    // performs the actual deletion.
                    showDeleteAllDialog(this, this)
                } else {
                    openMyWork()
                }
            }

            R.id.tvDelete -> {
                deleteImageFile()
                // When the image was not opened from My Work, onBackPressed deletes again. The
                // exists() check makes that second call do nothing.
                onBackPressed()
            }

            R.id.ivShare -> shareImage()

        }
    }

    /**
     * Called when the ad load is completed. Hides the banner ad and re-initializes AdMob.
     */
    override fun onComplete() {
        // Like initialize, this keeps the banner hidden on this screen.
        AdConsentUtils.hideBannerAd(this, binding.adsContainer.adLayout)
        AdConsentUtils.loadInterstitialAd(this)
    }

    /**
     * Called when the activity is created. Initializes the activity.
     *
     * @param savedInstanceState The saved state of the activity.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

}
