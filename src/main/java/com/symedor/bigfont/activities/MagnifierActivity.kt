/*
 * Lets the user inspect a picture through an adjustable loupe and save what it shows. The ImageUri
 * extra is decoded through MediaStore into bitmap, and showBitmap passes it to loupeView. Two seek
 * bars set the zoom factor and the loupe radius. Capture writes loupeView's save bitmap into the
 * app's external files folder and opens PreviewActivity. An interstitial is requested at start and
 * again on each completion, and it is shown on back unless a capture has succeeded.
 */
package com.symedor.bigfont.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import android.widget.SeekBar
import app.ads.AdLoadCompletion
import app.binding.MagnifierBinding
import app.dialogs.AdConsentUtils
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import java.io.File
import java.io.FileOutputStream

class MagnifierActivity : BaseActivity<MagnifierBinding>(MagnifierInflater::inflate),
    AdLoadCompletion, View.OnClickListener {

    private var imageUri: Uri? = null
    private var savedFileName: String? = null
    private var bitmap: Bitmap? = null
    private var rotationStep = 0
    private var magnifierFactor = 2f
    private var radius = 50
    /**
     * Cleared after a successful capture, so leaving the screen then skips the interstitial.
     */
    private var canSaveOnExit = true
    private fun loadImage() = with(binding) {
        // The loader stays visible and the controls stay hidden until the delayed showControls
        // posted by showBitmap runs.
        lvMagnifierLoader.visibility = View.VISIBLE
        cvMagnifier.visibility = View.GONE
        captureText.visibility = View.GONE
        if (intent.hasExtra("ImageUri")) imageUri = intent.getParcelableExtra("ImageUri")

        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        showBitmap(bitmap)
    }

    private fun rotateBitmap(source: Bitmap?, angle: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return if (source != null) {
            // The result takes the bounds of the turned image, so a 400×300 source at 90° comes
            // back 300×400. Filtering smooths the resampled pixels.
            Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix, true
            )
        } else null
    }

    private fun setupSeekBars() = with(binding) {

        // The starting factor of 2 and radius of 50 reach loupeView 100 ms after setup, not at
        // once.
        Handler(Looper.getMainLooper()).postDelayed({
            loupeView.setMFactor(magnifierFactor)
            loupeView.setRadius(radius)
        }, 100)

        sbZoomMagnifier.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The factor is the raw progress value. loupeView receives it only in
                // onStopTrackingTouch, so during a drag the label moves but the loupe does not.
                magnifierFactor = progress.toFloat()
                tvValueMagnifier.text =
                    progress.toString() + getString(R.string.space) + getString(R.string.percentage)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                loupeView.setMFactor(magnifierFactor)
                loupeView.setRadius(radius)
                loupeView.invalidate()
            }
        })
        sbLoupRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The radius never drops below 30. For example, progress 17 keeps radius 30 and
                // shows the label 8 (17 / 2). Progress 0 or 1 gives 0, which shows the _1 string
                // instead.
                if (progress < 30) {
                    radius = 30
                    val currentValue: Int = progress / 2
                    tvValueMagnifierLoup.text =
                        if (currentValue == 0) getString(R.string._1) else currentValue.toString() + getString(
                            R.string.space
                        ) + getString(R.string.percentage)
                } else {
                    radius = progress
                    tvValueMagnifierLoup.text =
                        progress.toString() + getString(R.string.space) + getString(R.string.percentage)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                loupeView.setMFactor(magnifierFactor)
                loupeView.setRadius(radius)
                loupeView.invalidate()
            }
        })

    }

    private fun setupClickListeners() = with(binding) {
        ivBack.setOnClickListener(this@MagnifierActivity)
        captureText.setOnClickListener(this@MagnifierActivity)
        tvRotateImage.setOnClickListener(this@MagnifierActivity)
    }


    /**
     * Each read creates a new millisecond-stamped name and stores it in savedFileName. Callers
     * therefore read this once and then rely on savedFileName.
     */
    private val imageFile: File
        get() {
            val rootPath = getString(R.string.save_photos)
            val root = File(getExternalFilesDir(null), rootPath)
            if (!root.exists()) root.mkdirs()
            savedFileName = "img_" + System.currentTimeMillis() + getString(R.string._jpg)
            return File(root.path + File.separator + savedFileName)
        }

    private fun updateMagnifierCenter() = with(binding) {
        loupeView.setMCenterX(loupeView.width / 2)
        loupeView.setMCenterY(loupeView.height / 2)
        loupeView.invalidate()
    }

    private fun showControls() = with(binding) {
        lvMagnifierLoader.visibility = View.GONE
        cvMagnifier.visibility = View.VISIBLE
        captureText.visibility = View.VISIBLE
    }

    private val recenter = ViewTreeObserver.OnGlobalLayoutListener { updateMagnifierCenter() }

    private fun showBitmap(bitmap: Bitmap?) = with(binding) {
        loupeView.setImageBitmap(bitmap)
        // setImage and setTempBitmap get a mutable ARGB_8888 copy, which leaves the bitmap given
        // to setImageBitmap untouched. A null bitmap gives a null copy, and then setTempBitmap is
        // skipped.
        var tempBitmap = bitmap?.copy(
            Bitmap.Config.ARGB_8888, true
        )
        loupeView.setImage(tempBitmap)
        tempBitmap?.let { loupeView.setTempBitmap(it) }
        // Recenters on every layout pass, so a 1080×1920 view centers at (540, 960). One listener
        // serves every rotation.
        loupeView.viewTreeObserver.removeOnGlobalLayoutListener(recenter)
        loupeView.viewTreeObserver.addOnGlobalLayoutListener(recenter)
        // The controls appear 3 seconds after every call, including each rotation.
        Handler(Looper.getMainLooper()).postDelayed(
            { showControls() }, 3000
        )
    }

    private fun setupActivity() {
        AdConsentUtils.loadInterstitialAd(this)
        loadImage()
        setupSeekBars()
        setupClickListeners()
    }

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onBackPressed() {
        // super.onBackPressed runs in both cases, so the screen closes whether or not the ad is
        // shown.
        if (canSaveOnExit) AdConsentUtils.showInterstitialAd(this)
        super.onBackPressed()
    }

    override fun onComplete() {
        AdConsentUtils.loadInterstitialAd(this)
    }

    override fun onClick(view: View): Unit = with(binding) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvCapture -> {
                val savedBitmap = loupeView.getBitmapSave()
                val myDir = imageFile
                try {
                    // use closes the stream even if compress or flush throws. PNG ignores the
                    // quality value of 100.
                    FileOutputStream(myDir).use { fileOutStr ->
                        savedBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutStr)

                        fileOutStr.flush()
                    }
                } catch (e: Exception) {
                    // Nothing was written, so there is nothing to preview.
                    return@with
                }
                canSaveOnExit = false
                val intent = Intent(this@MagnifierActivity, PreviewActivity::class.java)
                // Only the bare file name is sent under SaveImageUri, without the folder path.
                intent.putExtra("SaveImageUri", savedFileName)
                intent.putExtra("FromMyWork", false)
                startActivity(intent)
            }

            R.id.tvRotateImage -> {

                // rotationStep runs 1, 2, 3, 4, then wraps to 1, giving 90°, 180°, 270°, 360° and
                // 90° again. The angle is always applied to the original bitmap, never to the last
                // rotated one.
                if (rotationStep > 3) rotationStep = 0
                rotationStep++
                showBitmap(rotateBitmap(bitmap, (rotationStep * 90).toFloat()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity()
    }
}
