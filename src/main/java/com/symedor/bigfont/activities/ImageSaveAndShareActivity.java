/*
 * Shows an image read from a URI passed in the launching intent and lets the user save it as a
 * JPEG in external storage or share it to other apps, with banner and interstitial ads loaded
 * around it. Save and share follow one path. The button records which action is wanted, and the
 * storage permission check either runs that action at once or asks for permission. The permission
 * result, or a return from settings, then resumes it. The decoded image is written to a file that
 * stays in imageFile, and later save or share taps reuse it while it still exists. Views must be
 * bound before initView runs, because it reads them.
 */
package com.symedor.bigfont.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdLoadCompletion;
import app.dialogs.AdConsentUtils;
import app.dialogs.PermissionUtils;
import app.dialogs.AppDialogsKt;
import app.dialogs.NotificationHelper;
import app.ui.base.BaseActivity;

import com.symedor.bigfont.R;
import com.symedor.bigfont.application.BaseApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageSaveAndShareActivity extends BaseActivity<ViewBinding> implements AdLoadCompletion {
  /**
   * The base class receives a factory that inflates the layout without a parent and wraps its root
   * in a ViewBinding whose getRoot returns that view. The individual views are reached through the
   * ButterKnife fields below.
   */
  public ImageSaveAndShareActivity() {
    super(inflater -> {
      View root = inflater.inflate(R.layout.activity_image_save_and_share, null);
      return () -> root;
    });
  }

  /**
   * Both permissions are checked and requested together. The result handler counts the request as
   * granted only when every entry comes back granted.
   */
  private final static String[] STORAGE_PERMISSIONS = new String[]{
      "android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };
  /**
   * Used for the runtime permission request and passed to the settings helper. It is matched in
   * both onRequestPermissionsResult and onActivityResult.
   */
  private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 121;
  @BindView(R.id.ivImage) AppCompatImageView ivImage;
  @BindView(R.id.ivBack) AppCompatImageView ivBack;
  @BindView(R.id.tvTitle) AppCompatTextView tvTitle;
  @BindView(R.id.ivSave) AppCompatImageView ivSave;
  @BindView(R.id.ivShare) AppCompatImageView ivShare;
  @BindView(R.id.llButtons) LinearLayout llButtons;
  @BindView(R.id.rlToolbar) RelativeLayout rlToolbar;
  @BindView(R.id.rlAds) RelativeLayout rlads;
  /**
   * URI string read from the launching intent under the share_image_uri key. It is parsed again
   * each time the image is decoded.
   */
  private String shareImageUri;
  /**
   * Picks the action for saveOrShareImage: true means share, false means save.
   */
  private boolean shareRequested;
  /**
   * Set when a file write starts and reset only when the write fails.
   */
  boolean isSaving = false;

  /**
   * When all permissions are held, the action runs at once. Otherwise any open permission dialog
   * is closed before the system request is made, and the action resumes from
   * onRequestPermissionsResult.
   */
  private void checkStoragePermission() {
    if (STORAGE_PERMISSIONS.length > 0) {
      if (PermissionUtils.hasPermissions(this, STORAGE_PERMISSIONS)) {
        saveOrShareImage();
      } else {
        PermissionUtils.dismissDialog();
        requestPermissions();
      }
    } else {
      saveOrShareImage();
    }
  }

  /**
   * Last file written. Later taps reuse it while the file still exists on disk.
   */
  File imageFile;

  /**
   * Returns the written file, or null if anything in the write throws. A null bitmap from a failed
   * decode fails at compress and also ends in the catch, giving null.
   */
  private File saveBitmap(Bitmap bitmap, String fileName) {
    File saveDirectory = new File(getSaveDirectory());
    // mkdir creates only the last directory level. The mkdirs call creates a separate BigFont
    // folder at the external storage root.
    if (!saveDirectory.exists()) {
      saveDirectory.mkdir();
      new File(Environment.getExternalStorageDirectory() + "/BigFont").mkdirs();
    }

    File image = new File(saveDirectory, fileName);

    // A file of the same name is removed first, so the new image takes its place.
    if (image.exists()) {
      image.delete();
    }

    try (FileOutputStream outputStream = new FileOutputStream(image)) {

      // Quality 100 is the top of JPEG's 0 to 100 scale. Try-with-resources closes the stream
      // after the flush whether or not the write succeeds.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      outputStream.flush();

      return image;
    } catch (Exception e) {
      isSaving = false;
      e.printStackTrace();
    }
    return null;
  }

  private String getSaveDirectory() {
    // From API level R onward, the first app-specific external media directory is used. Below
    // that, the path is a folder named after the app directly under external storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return BaseApplication.getInstance().getBaseContext().getExternalMediaDirs()[0].toString();
    } else {
      return Environment.getExternalStorageDirectory().toString() + File.separator + BaseApplication.getInstance().getString(R.string.app_name);
    }
  }

  private void loadShareImageUri() {
    shareImageUri = getIntent().getStringExtra(getString(R.string.share_image_uri));
  }

  /**
   * When the system would show no rationale, for example after the user chose not to be asked
   * again, the user is sent to the app settings screen. Otherwise the runtime request is repeated.
   */
  private void requestPermissionOrOpenSettings(int requestCode, View view) {
    if (!PermissionUtils.shouldShowRationale(this, STORAGE_PERMISSIONS)) {
      NotificationHelper.openAppSettings(this, requestCode);
    } else {
      PermissionUtils.requestPermissions(this, STORAGE_PERMISSIONS, requestCode);
    }
  }

  /**
   * shareRequested is set by the button before the permission check, so a permission prompt in
   * between does not lose which action was asked for. A file written by an earlier save or share
   * is reused instead of written again. When no file could be written, nothing is reported or shared.
   */
  private void saveOrShareImage() {
    if (!shareRequested) {
      if (imageFile == null || !imageFile.exists()) {
        imageFile = prepareImageFile();
      }
      if (imageFile != null) {
        // After a successful save, the save button is hidden while share stays available.
        ivSave.setVisibility(View.GONE);
        showMessageDialog(getString(R.string.done), getString(R.string.your_image_save_successfully));
      }
    } else {
      if (imageFile == null || !imageFile.exists()) {
        imageFile = prepareImageFile();
      }
      if (imageFile == null) {
        return;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NotificationHelper.shareFile(ImageSaveAndShareActivity.this, getString(R.string.share_zoom_or_croped_image), "", "", getFileUri(ImageSaveAndShareActivity.this, imageFile.getPath()));
      } else {
        Uri uri = Uri.fromFile(imageFile);
        NotificationHelper.shareFile(ImageSaveAndShareActivity.this, getString(R.string.share_zoom_or_croped_image), "", "", uri);
      }
    }
  }

  /**
   * Decodes the image afresh from shareImageUri and writes it under the name from
   * getImageFileName. Returns null when the write fails.
   */
  private File prepareImageFile() {
    isSaving = true;
    return saveBitmap(decodeBitmap(Uri.parse(shareImageUri)), NotificationHelper.getImageFileName(ImageSaveAndShareActivity.this));
  }

  private void onPermissionGranted() {
    saveOrShareImage();
  }

  private void showMessageDialog(String title, String message) {
    AppDialogsKt.showInfoDialog(ImageSaveAndShareActivity.this, view -> {
    }, title, message);
  }

  private void showPermissionRationale(int requestCode, String title, String message) {
    PermissionUtils.dismissDialog();
    PermissionUtils.showPermissionDialog(ImageSaveAndShareActivity.this, title, message, view -> requestPermissionOrOpenSettings(requestCode, view), view -> {
    });
  }

  /**
   * The authority must match a FileProvider declared for this app, and the file must lie within
   * that provider's configured paths, or getUriForFile throws IllegalArgumentException.
   */
  private Uri getFileUri(Context context, String filePath) {
    if (filePath == null) {
      return null;
    }
    return FileProvider.getUriForFile(context, "com.symedor.bigfont.provider", new File(filePath));
  }

  /**
   * Opens the URI read-only through the content resolver and decodes the full image. Returns null
   * if opening throws IOException or the data cannot be decoded.
   */
  private Bitmap decodeBitmap(Uri uri) {
    Bitmap bitmap = null;
    ParcelFileDescriptor parcelFileDescriptor = null;
    try {
      parcelFileDescriptor = getContentResolver()
          .openFileDescriptor(uri, "r");
      FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
      bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
      parcelFileDescriptor.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  private void initView() {
    // The URI is read first because the decoding below depends on it. The image is decoded once
    // for the null check and again for display.
    loadShareImageUri();
    AdConsentUtils.loadBannerAd(ImageSaveAndShareActivity.this, rlads);
    AdConsentUtils.loadInterstitialAd(ImageSaveAndShareActivity.this);

    if (decodeBitmap(Uri.parse(shareImageUri)) != null) {
      ivImage.setImageBitmap(decodeBitmap(Uri.parse(shareImageUri)));
    }

  }

  @Override
  public void requestPermissions() {
    ActivityCompat.requestPermissions(ImageSaveAndShareActivity.this, STORAGE_PERMISSIONS, STORAGE_PERMISSIONS_REQUEST_CODE);
  }

  /**
   * Ad loading callback that reloads both the banner and the interstitial.
   */
  @Override
  public void onComplete() {
    AdConsentUtils.loadBannerAd(ImageSaveAndShareActivity.this, rlads);
    AdConsentUtils.loadInterstitialAd(ImageSaveAndShareActivity.this);
  }

  @Override
  protected AdLoadCompletion getAdCompletionCallback() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
      if (PermissionUtils.hasPermissions(this, STORAGE_PERMISSIONS)) {
        onPermissionGranted();
      } else {
        showPermissionRationale(requestCode, getString(R.string.camera_permission_message), getString(R.string.cameta_premission_text_2));
      }
    }
  }

  @Override
  public void onBackPressed() {
    AdConsentUtils.showInterstitialAd(this);
    super.onBackPressed();
  }

  @OnClick({R.id.ivBack, R.id.ivSave, R.id.ivShare})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        onBackPressed();
        break;
      case R.id.ivSave:
        shareRequested = false;
        checkStoragePermission();
        break;
      case R.id.ivShare:
        shareRequested = true;
        checkStoragePermission();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
      List<String> grantedPermissionList = new ArrayList<>();
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          grantedPermissionList.add(permissions[i]);
        }
      }
      if (grantedPermissionList.size() == grantResults.length) {
        if (grantResults.length > 0) {
          onPermissionGranted();
        }
      } else {

        showPermissionRationale(requestCode, getString(R.string.storge_permission_required), getString(R.string.storge_premission_text_2));

      }
    }
  }
}
