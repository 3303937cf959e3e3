/*
 * Lets the user pick a text scale on a seek bar, previews it on three sample lines with a percent
 * label, and returns the chosen scale as a string to the calling activity. Setup reads the
 * existing scale list from the intent, loads the banner ad and seeds the bar from the saved
 * "appliedFontSize" preference, falling back to the system font scale. The bar listener is where
 * progress becomes selectedSize and the preview, percent and icons refresh. The plus and minus
 * buttons only move step and set progress, which routes back through that listener.
 */
package com.symedor.bigfont.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AdLoadCompletion
import app.dialogs.AdConsentUtils
import app.dialogs.DisplayUtils
import app.ui.base.BaseActivity
import com.symedor.bigfont.R
import app.binding.CreateFontBinding
import com.symedor.bigfont.datalayers.storage.AppPref
import kotlin.math.roundToInt

class CreateNewFontActivity : BaseActivity<CreateFontBinding>(CreateFontBinding::inflate),
    AdLoadCompletion,
    View.OnClickListener {
    /**
     * Scales that already exist, used to reject a duplicate. It stays null when the intent has no
     * "lst_new_font" extra, and then no duplicate check blocks the add.
     */
    private var fontNames: ArrayList<String>? = null
    /**
     * Float copy of the seek bar progress. The listener overwrites it on every change, so the
     * buttons always start from the bar's current position.
     */
    private var step = 0f
    /**
     * Sends selectedSize back under the key from R.string.share_add_font with RESULT_OK, then
     * leaves the screen through the back press path.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra(getString(R.string.share_add_font), selectedSize)
        setResult(RESULT_OK, intent)
        this.onBackPressed()
    }

    private fun decreaseFont() {
        // Steps down only while step is above zero; once it is at zero, the minus icon is hidden
        // instead.
        if (binding.zoomSeekBar.progress <= binding.zoomSeekBar.max && step != 0f) {
            step -= 1
            binding.zoomSeekBar.progress = step.toInt()
            binding.increaseIcon.visibility = View.VISIBLE
        } else if (step == 0f) {
            binding.decreaseIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Scale string to return, such as "1.5". It is set from the preference in setUp and then from
     * every bar change.
     */
    private var selectedSize = ""
    private fun readIntentFonts() {
        val intent = intent
        if (intent.hasExtra("lst_new_font")) {
            fontNames =
                intent.getStringArrayListExtra("lst_new_font")
        }
    }

    // Seek bar progress to font scale: 0 -> 1.0, each step adds 0.1
    private fun toScale(progress: Int): Float {
        return (progress + 10) / 10.0f
    }

    /**
     * Reads the device font scale setting, defaulting to 1.0 when it is unset, and returns it as
     * text such as "1.3".
     */
    private fun systemFontScale(): String {
        val fontScaleValue = Settings.System.getFloat(
            this.contentResolver, Settings.System.FONT_SCALE, 1.0f
        )
        return fontScaleValue.toString()
    }

    private fun increaseFont() {
        // Steps up until step equals the bar maximum; once there, the plus icon is hidden instead.
        if (binding.zoomSeekBar.progress >= 0 && step.toInt() != binding.zoomSeekBar.max) {
            step += 1
            binding.zoomSeekBar.progress = step.toInt()
            binding.decreaseIcon.visibility = View.VISIBLE
        } else if (step.toInt() == binding.zoomSeekBar.max) {
            binding.increaseIcon.visibility = View.INVISIBLE
        }
    }

    private fun applyTextSizes(s: String) {
        // The scale multiplies a fixed sp size per line, so "1.5" gives 37.5, 30 and 25.5 sp.
        binding.tvLine1.textSize = s.toFloat() * 25
        binding.tvLine2.textSize = s.toFloat() * 20
        binding.tvLine3.textSize = s.toFloat() * 17
    }

    private fun updateButtonVisibility() {
        // Hides whichever button could push the bar past an end: minus at zero, plus at max, and
        // both are shown in between.
        if (binding.zoomSeekBar.progress == 0) {
            binding.increaseIcon.visibility = View.VISIBLE
            binding.decreaseIcon.visibility = View.INVISIBLE
        } else if (binding.zoomSeekBar.progress == binding.zoomSeekBar.max) {
            binding.increaseIcon.visibility = View.INVISIBLE
            binding.decreaseIcon.visibility = View.VISIBLE
        } else {
            binding.increaseIcon.visibility = View.VISIBLE
            binding.decreaseIcon.visibility = View.VISIBLE
        }
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.decreaseIcon.setOnClickListener(this)
        binding.increaseIcon.setOnClickListener(this)
        binding.tvAddNewFont.setOnClickListener(this)
    }

    private fun showPercent(s: String) {
        // Converts the scale to a whole percent by rounding. For example, "1.5" becomes 150,
        // followed by the space and percentage strings.
        val percent: Int = (s.toFloat() * 100).roundToInt()
        binding.tvPercentage.text =
            percent.toString() + getString(R.string.space) + getString(R.string.percentage)
    }


    private fun showWarningDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_for_warning)
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window = dialog.window
        if (window != null) {
            layoutParams.copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Replaces the MATCH_PARENT width with nine tenths of the screen, so a 1080 px wide
            // screen gives 1080 - 108 = 972 px.
            layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.getScreenWidth() / 10
            window.attributes = layoutParams
        }
        val tvYesButton = dialog.findViewById<AppCompatTextView>(R.id.tvYes)
        val tvNoButton = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
        tvYesButton.setOnClickListener { view ->
            onWarningYes(dialog, this, view)
        }
        tvNoButton.setOnClickListener { view -> onWarningNo(dialog, view) }
        // The dialog is not cancelable, so it closes only through Yes, which returns the result,
        // or No, which keeps the user on this screen.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onWarningYes(dialog: Dialog, createNewFontActivity: CreateNewFontActivity, view: View) {
        dialog.dismiss()
        createNewFontActivity.returnResult()
    }
    private fun onWarningNo(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun setUp() {
        readIntentFonts()
        AdConsentUtils.loadBannerAd(this, binding.rlAds.adLayout)
        bindClickListeners()
        // The preview and percent start at the system scale while selectedSize comes from the
        // preference, so they can differ until the bar first changes.
        val textScale = systemFontScale()
        selectedSize =
            AppPref.getInstance().sharedPreferences.getString("appliedFontSize", systemFontScale()) as String
        applyTextSizes(textScale)
        showPercent(textScale)
        val appliedFont =
            AppPref.getInstance().sharedPreferences.getString(
                "appliedFontSize",
                systemFontScale()
            ) as String
        // Inverse of toScale: a saved "1.5" gives (1.5 - 1.0) * 10 = 5.
        val progressionPos =
            ((appliedFont.toFloat() - 1.0f) * 10).roundToInt()
        try {
            binding.zoomSeekBar.progress = progressionPos
            step = binding.zoomSeekBar.progress.toFloat()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }
        // The listener is attached after the initial progress is set, so that first assignment
        // does not refresh selectedSize or the preview.
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progression: Int,
                fromUser: Boolean
            ) {
                step = progression.toFloat()
                selectedSize = toScale(seekBar.progress).toString()
                applyTextSizes(selectedSize)
                showPercent(selectedSize)
                updateButtonVisibility()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

  /**
   * Loads the banner again when an ad load completes; adCompletionCallback returns this activity
   * as that callback.
   */
  override  fun onComplete() {
        AdConsentUtils.loadBannerAd(this, binding.rlAds.adLayout)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.ivDecrease -> decreaseFont()
            R.id.ivIncrease -> increaseFont()
            // The checks run in order. A scale already in fontNames shows a toast. Progress above
            // 15, which is a scale above 2.5 (16 gives 2.6), asks for confirmation first. Any
            // other case returns the result at once.
            R.id.tvAddNewFont -> if (fontNames?.contains(selectedSize) == true) {
                showToast(getString(R.string.alrady_exist), true)
            } else if (binding.zoomSeekBar.progress > 15) {
                showWarningDialog()
            } else {
                returnResult()
            }
        }
    }

    override val adCompletionCallback: AdLoadCompletion
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }
}
