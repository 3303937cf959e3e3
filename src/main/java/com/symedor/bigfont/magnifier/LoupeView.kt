package com.symedor.bigfont.magnifier

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a picture with a round lens of `radius` px centred at (mCenterX, mCenterY) that shows the
 * picture under it magnified mFactor times. The lens follows the finger.
 */
class LoupeView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var mFactor = 2f
    private var radius = 50
    private var mCenterX = 0
    private var mCenterY = 0
    private var image: Bitmap? = null
    private var tempBitmap: Bitmap? = null
    private val lensPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }

    fun setMFactor(factor: Float) {
        mFactor = factor
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setMCenterX(x: Int) {
        mCenterX = x
    }

    fun setMCenterY(y: Int) {
        mCenterY = y
    }

    /**
     * The picture the lens magnifies.
     */
    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        invalidate()
    }

    /**
     * A drawable copy of the picture; the lens reads it in preference to the image.
     */
    fun setTempBitmap(bitmap: Bitmap) {
        tempBitmap = bitmap
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                mCenterX = event.x.toInt()
                mCenterY = event.y.toInt()
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = tempBitmap ?: image ?: return
        // The image matrix maps picture pixels to view pixels; its inverse finds the picture
        // point under the lens centre.
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val point = floatArrayOf(mCenterX.toFloat(), mCenterY.toFloat())
        inverse.mapPoints(point)
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X] * mFactor
        val shaderMatrix = Matrix()
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(mCenterX - point[0] * scale, mCenterY - point[1] * scale)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(shaderMatrix)
        lensPaint.shader = shader
        canvas.drawCircle(mCenterX.toFloat(), mCenterY.toFloat(), radius.toFloat(), lensPaint)
        canvas.drawCircle(mCenterX.toFloat(), mCenterY.toFloat(), radius.toFloat(), borderPaint)
    }

    /**
     * What the view shows, lens included; null before the view has a size.
     */
    fun getBitmapSave(): Bitmap? {
        if (width == 0 || height == 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
