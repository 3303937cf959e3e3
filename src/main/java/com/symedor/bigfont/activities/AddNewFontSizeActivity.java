/*
 * Lets the user choose a new font scale on a seek bar, preview it, and return it to the calling
 * screen as the activity result. Setup reads the scales already in use from the launching intent,
 * loads a banner ad, shows the stored applied scale (or the system scale if none is stored) in the
 * label, and moves the seek bar to the matching step. Each step adds 0.1 to a base scale of 1.0.
 * The progress listener keeps the step counter, label, preview sizes, percentage and arrow buttons
 * in sync. Saving rejects a scale already in the list, and steps above 15 must first be confirmed
 * in a warning dialog.
 */
package com.symedor.bigfont.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdLoadCompletion;
import app.dialogs.AdConsentUtils;
import app.dialogs.DisplayUtils;
import app.ui.base.BaseActivity;

import com.symedor.bigfont.R;
import com.symedor.bigfont.datalayers.storage.AppPref;

import java.util.ArrayList;

public class AddNewFontSizeActivity extends BaseActivity<ViewBinding> implements AdLoadCompletion {


    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tvLine1)
    AppCompatTextView tvLine1;
    @BindView(R.id.tvLine2)
    AppCompatTextView tvLine2;
    @BindView(R.id.tvLine3)
    AppCompatTextView tvLine3;
    @BindView(R.id.cvPreview)
    CardView cvPreview;
    @BindView(R.id.sbFontSize)
    SeekBar sbFontSize;
    @BindView(R.id.ivDecrease)
    AppCompatImageView ivDecrease;
    @BindView(R.id.tvNewFontSize)
    AppCompatTextView tvNewFontSize;
    @BindView(R.id.ivIncrease)
    AppCompatImageView ivIncrease;
    @BindView(R.id.llButtons)
    RelativeLayout llButtons;
    @BindView(R.id.tvAddNewFont)
    AppCompatTextView tvAddNewFont;
    @BindView(R.id.rlBottomElements)
    RelativeLayout rlBottomElements;
    @BindView(R.id.tvPersentage)
    AppCompatTextView tvPersentage;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    AppPref appPref;
    /**
     * Current seek bar step, stored as a float. The listener sets it from the progress, and the
     * arrow buttons move it by one before writing it back to the bar.
     */
    private float currentFontSize;
    /**
     * Scale strings the caller already uses, compared with the label text, so entries must use the
     * same format as the label, such as "1.5".
     */
    private ArrayList<String> existingFontSizes;
    /**
     * Gives the base class a factory that inflates the layout without a parent and wraps its root
     * in a binding whose root is that view.
     */
    public AddNewFontSizeActivity() {
        super(inflater -> {
            View root = inflater.inflate(R.layout.activity_add_new_font_size, null);
            return () -> root;
        });
    }

    /**
     * This activity is its own ad-load callback; see onComplete.
     */
    @Override
    protected AdLoadCompletion getAdCompletionCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, because setupViews reads every bound view.
        ButterKnife.bind(this);
        setupViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The list is set only when the caller supplies this extra.
        if (intent.hasExtra("lst_new_font")){
            existingFontSizes = intent.getStringArrayListExtra("lst_new_font");
        }
    }

    /**
     * Shows the scale as a whole percentage. For example, "1.5" becomes 150 and is shown as "(150
     * %)". It is rounded to the nearest whole percent.
     */
    private void updatePercentageText(String fontSize) {

        float percentageValue = Float.parseFloat(fontSize)*100;
        tvPersentage.setText("(".concat(String.valueOf(Math.round(percentageValue))).concat(" ").concat(
                "%")
                .concat(")"));
    }

    @OnClick({R.id.ivIncrease, R.id.ivDecrease, R.id.ivBack, R.id.tvAddNewFont})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivDecrease:
                decreaseFontSize();
                break;
            case R.id.ivIncrease:
                increaseFontSize();
                break;
            case R.id.tvAddNewFont:

                // Steps above 15 (scale 2.6 or more, since step 16 gives (16 + 10) / 10) need
                // confirmation. At step 15 (scale 2.5) or below, saveFontSize runs directly and
                // does its own duplicate check.
                if (sbFontSize.getProgress() > 15) {
                    // Duplicates are rejected before the dialog opens, so the warning is shown
                    // only for a new scale.
                    if (existingFontSizes.contains(tvNewFontSize.getText().toString())) {
                        showToast(getString(R.string.alrady_exist), true);
                    } else {
                        showWarningDialog();
                    }
                } else {
                    saveFontSize();
                }


                break;
        }
    }

    /**
     * Returns the label text under the share_add_font string key with RESULT_OK. setResult runs
     * before onBackPressed so the caller receives the result when the screen closes.
     */
    private void saveFontSize() {
        if (existingFontSizes.contains(tvNewFontSize.getText().toString())){
            showToast(getString(R.string.alrady_exist), true);
        }else{
            final Intent intent = new Intent();
            intent.putExtra(getString(R.string.share_add_font), tvNewFontSize.getText().toString());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Yes handler: closes the dialog, then follows the same duplicate check and save path as a
     * direct save.
     */
    private void onWarningConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        saveFontSize();

    }

    /**
     * Builds a non-cancelable warning dialog, so only its Yes or No button closes it.
     */
    private void showWarningDialog() {

        final Dialog dialog = new Dialog(AddNewFontSizeActivity.this);
        dialog.setContentView(R.layout.dialog_for_warning);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            /*set different dimension for dialog */
            int dialogWidth = DisplayUtils.getScreenWidth();
            // Sets the width to 90% of the screen using integer division, replacing the
            // MATCH_PARENT set above. For example, 1080 - 1080 / 10 = 972 px.
            layoutParams.width = (dialogWidth - (dialogWidth / 10));
            window.setAttributes(layoutParams);
        }
        final TextView tvSave = dialog.findViewById(R.id.tvYes);
        final TextView tvCancel = dialog.findViewById(R.id.tvNo);
        tvSave.setOnClickListener(view -> onWarningConfirmed(dialog,view));
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * While the counter is above 0, steps down once; setProgress then fires the listener, which
     * refreshes the label, preview and arrows. At 0, it only hides the decrease arrow.
     */
    private void decreaseFontSize() {

        if (sbFontSize.getProgress()<=sbFontSize.getMax() && currentFontSize != 0) {
            currentFontSize -= 1;
            sbFontSize.setProgress((int) currentFontSize);
            ivIncrease.setVisibility(View.VISIBLE);
        }else if (currentFontSize == 0){
            ivDecrease.setVisibility(View.GONE);
        }

    }

    /**
     * Below the maximum, steps up once and lets the listener refresh the views. At the maximum, it
     * only hides the increase arrow.
     */
    private void increaseFontSize() {

        if (sbFontSize.getProgress() >= 0 && currentFontSize != sbFontSize.getMax()){
            currentFontSize += 1;
            sbFontSize.setProgress((int) currentFontSize);
            ivDecrease.setVisibility(View.VISIBLE);
        }else if (currentFontSize == sbFontSize.getMax()){
            ivIncrease.setVisibility(View.GONE);
        }


    }

    private void setupViews() {
        appPref = AppPref.getInstance(AddNewFontSizeActivity.this);
        readIntentExtras();
        AdConsentUtils.loadBannerAd(this, rlAds);
        // The first preview and percentage use the system scale, while the label shows the stored
        // scale. The two agree when those values match, and any later progress change recomputes
        // all three from the step.
        String fontScale = getSystemFontScale();

        tvNewFontSize.setText(appPref.getValue("appliedFontSize", getSystemFontScale()));
        applyPreviewTextSize(fontScale);
        updatePercentageText(fontScale);
        // Turns a stored scale into a step, for example (1.5 - 1.0) * 10 = 5. A scale below 1.0
        // gives a negative step, and SeekBar clamps that to 0; the counter takes the clamped step.
        int finalValue = Math.round((Float.parseFloat(appPref.getValue("appliedFontSize", getSystemFontScale())) - 1.0f) * 10.0f);
        try {


            // The listener is attached only below, so this first setProgress does not update the
            // label or preview.
            sbFontSize.setProgress(finalValue);
            currentFontSize = sbFontSize.getProgress();
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The listener updates the counter, label, preview, percentage and arrows, both
                // for drags and for setProgress calls from the arrow buttons.
                currentFontSize = progress;
                // For example, progress 5 gives (5 + 10) / 10 = 1.5, and the label shows "1.5".
                tvNewFontSize.setText(String.valueOf(progressToFontSize(seekBar.getProgress())));
                applyPreviewTextSize(tvNewFontSize.getText().toString());
                updatePercentageText(tvNewFontSize.getText().toString());
                updateArrowVisibility();



            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Hides the arrow that would go past either end of the bar and shows both arrows in between.
     */
    private void updateArrowVisibility() {
        if(sbFontSize.getProgress()==0) {
            ivIncrease.setVisibility(View.VISIBLE);
            ivDecrease.setVisibility(View.GONE);
        }else if (sbFontSize.getProgress() == sbFontSize.getMax()){
            ivIncrease.setVisibility(View.GONE);
            ivDecrease.setVisibility(View.VISIBLE);
        }else{
            ivIncrease.setVisibility(View.VISIBLE);
            ivDecrease.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales base sizes of 25, 20 and 17 sp by the given scale. For example, 1.5 gives 37.5, 30
     * and 25.5 sp.
     */
    private void applyPreviewTextSize(String newFontScale) {
        tvLine1.setTextSize(Float.parseFloat(newFontScale) * 25);
        tvLine2.setTextSize(Float.parseFloat(newFontScale) * 20);
        tvLine3.setTextSize(Float.parseFloat(newFontScale) * 17);
    }

    /**
     * Reads the system FONT_SCALE setting, falling back to 1.0 when it is not set, and returns it
     * as a string such as "1.0".
     */
    private String getSystemFontScale() {

        return String.valueOf(Settings.System.getFloat(AddNewFontSizeActivity.this.getContentResolver(),
                Settings.System.FONT_SCALE, 1.0f));
    }

    // Each seek bar step adds 0.1 to a base scale of 1.0
    private float progressToFontSize(int progress) {

        // Float division keeps the tenth: progress 0 gives 1.0 and progress 15 gives 2.5.
        return (progress+10)/10f;
    }

    /**
     * When ad loading completes, loads the banner into rlAds again.
     */
    @Override
    public void onComplete() {
        AdConsentUtils.loadBannerAd(this, rlAds);
    }


}
