/*
 * Covers the picture path of the magnifier: choosing a source (camera through the FileProvider,
 * the gallery, or the system magnification settings), the MagnifierActivity controls and capture,
 * and the drawing of LoupeView. picture() builds a bitmap whose two coloured halves let a single
 * pixel show which part of the picture the lens is drawing. pictureFile() writes that bitmap to
 * the cache as a PNG so it can be passed as the ImageUri extra. GraphicsMode NATIVE makes Canvas
 * drawing produce real pixels that getPixel can read back.
 */
package com.symedor.bigfont

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.symedor.bigfont.activities.MagnifierActivity
import com.symedor.bigfont.activities.MagnifierInfoActivity
import com.symedor.bigfont.activities.SelectSourceActivity
import com.symedor.bigfont.magnifier.LoupeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureTest {

    /** A picture, left half red and right half blue. */
    private fun picture(width: Int = 100, height: Int = 100): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLUE)
        canvas.clipRect(0, 0, width / 2, height)
        // Blue fills the whole bitmap, then the clip limits red to x < width / 2: for a width of
        // 100, columns 0 to 49 are red and 50 to 99 blue.
        canvas.drawColor(Color.RED)
        return bitmap
    }

    private fun pictureFile(): Uri {
        val file = File(app.cacheDir, "picture.png")
        // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
        file.outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun cameraPictureGoesThroughTheFileProviderToTheMagnifier() {
        val screen = launch(SelectSourceActivity::class.java)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivSetting).visibility)
        screen.click(R.id.llCamera)
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera is given a content URI under the app's FileProvider authority rather than a
        // file URI, and this same URI later reaches the magnifier.
        assertEquals("content://com.symedor.bigfont.provider/external_files/MyPhotos/tempImage.jpg", output.toString())
        // RESULT_OK with no data intent is enough: the screen forwards the output URI it chose,
        // not anything from the result.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
        val magnifier = nextStarted()!!
        assertEquals(MagnifierActivity::class.java.name, magnifier.target())
        assertEquals(output, magnifier.getParcelableExtra<Uri>("ImageUri"))
    }

    @Test
    fun galleryPictureGoesToTheMagnifier() {
        val screen = launch(SelectSourceActivity::class.java)
        screen.click(R.id.llGallery)
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.chosen().action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // The picked URI comes back as the result's data and must be forwarded unchanged as
        // ImageUri.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked, nextStarted()!!.getParcelableExtra<Uri>("ImageUri"))
    }

    @Test
    fun magnificationStepsOpenAccessibilitySettingsAndTheInfoScreen() {
        val screen = launch(SelectSourceActivity::class.java)
        screen.click(R.id.rlMagnifierSystemSetting)
        latestDialog().click(R.id.tvSettings)
        // The two starts are compared as a set of action or class name, so their order does not
        // matter; listOfNotNull drops a missing start, which then fails the comparison.
        val started = listOfNotNull(nextStarted(), nextStarted())
        assertEquals(setOf(Settings.ACTION_ACCESSIBILITY_SETTINGS, MagnifierInfoActivity::class.java.name),
            started.map { it.action ?: it.target() }.toSet())
        val info = launch(MagnifierInfoActivity::class.java)
        info.click(R.id.rlMainView)
        assertTrue(info.isFinishing)
    }

    @Test
    fun magnifierZoomRadiusRotateAndCapture() {
        val magnifier = launch(MagnifierActivity::class.java, Intent().putExtra("ImageUri", pictureFile()))
        idle(3_000)
        assertEquals(View.VISIBLE, magnifier.findViewById<View>(R.id.tvCapture).visibility)
        magnifier.findViewById<SeekBar>(R.id.sbZoomMagnifier).progress = 4
        // Zoom shows its progress as is, but the radius label differs: progress 10 reads "5 %", 0
        // reads the _1 string, and 120 reads "120 %".
        assertEquals("4 %", magnifier.findViewById<TextView>(R.id.tvValueMagnifier).text.toString())
        val radius = magnifier.findViewById<SeekBar>(R.id.sbLoupRadius)
        val radiusText = magnifier.findViewById<TextView>(R.id.tvValueMagnifierLoup)
        radius.progress = 10
        assertEquals("5 %", radiusText.text.toString())
        radius.progress = 0
        assertEquals(app.getString(R.string._1), radiusText.text.toString())
        radius.progress = 120
        assertEquals("120 %", radiusText.text.toString())
        val loupe = magnifier.findViewById<LoupeView>(R.id.mLoupeView)
        // Robolectric's MediaStore hands out a blank 100×100 bitmap: give the screen a known picture.
        MagnifierActivity::class.java.getDeclaredField("bitmap").apply { isAccessible = true }.set(magnifier, picture(120, 80))
        magnifier.click(R.id.tvRotateImage)
        assertEquals(80, (loupe.drawable as BitmapDrawable).bitmap.width)
        magnifier.click(R.id.tvCapture)
        val preview = nextStarted()!!
        val name = preview.getStringExtra("SaveImageUri")!!
        // Capture writes into SavePhotos under the external files dir and passes only the file
        // name as SaveImageUri.
        val saved = File(File(app.getExternalFilesDir(null), "SavePhotos"), name)
        assertTrue(saved.length() > 0)
        // The default is true, so the preview must get FromMyWork explicitly false.
        assertEquals(false, preview.getBooleanExtra("FromMyWork", true))
        // A file where the works folder should be: nothing is written, so no preview opens.
        saved.parentFile!!.deleteRecursively()
        saved.parentFile!!.writeText("")
        magnifier.click(R.id.tvCapture)
        assertNull(nextStarted())
    }

    @Test
    fun loupeShowsThePictureMagnifiedUnderTheLens() {
        val loupe = LoupeView(app, null)
        loupe.setImageBitmap(picture())
        loupe.setImage(picture())
        loupe.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // The view is sized to exactly 100 × 100 through measure and layout before the lens is set
        // up: factor 2, radius 20, centre (40, 50).
        loupe.layout(0, 0, 100, 100)
        loupe.setMFactor(2f)
        loupe.setRadius(20)
        loupe.setMCenterX(40)
        loupe.setMCenterY(50)
        val shown = loupe.getBitmapSave()!!
        // (55, 50) lies right of the picture's middle, but the lens shows picture x = 40 + 15 / 2.
        assertEquals(Color.RED, shown.getPixel(55, 50))
        // (75, 50) lies 35 px from the centre and (10, 50) 30 px, both beyond the radius of 20, so
        // they match the picture itself: blue and red.
        assertEquals(Color.BLUE, shown.getPixel(75, 50))
        assertEquals(Color.RED, shown.getPixel(10, 50))
        val touch = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 60f, 50f, 0)
        loupe.dispatchTouchEvent(touch)
        // The pixel is read from a fresh getBitmapSave call, after the touch-down at (60, 50) has
        // been dispatched to the view.
        assertEquals(Color.BLUE, loupe.getBitmapSave()!!.getPixel(66, 50))
    }
}
