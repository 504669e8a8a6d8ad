/*
 * Draws only the inner lines of a white rowCount by columnCount grid across the whole view, with
 * no outer border.
 */
package com.zenvotro.zunucamera.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GridOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val gridPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    var rowCount = 3
    var columnCount = 3

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Integer division: a width of 1000 with 3 columns gives 333, so lines fall at 333 and 666
        // and the last column is 334 wide; a count of zero throws ArithmeticException.
        val columnWidth = width / columnCount
        val rowHeight = height / rowCount

        // Draw vertical lines
        for (i in 1 until columnCount) {
            val x = i * columnWidth.toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
        }

        // Draw horizontal lines
        for (i in 1 until rowCount) {
            val y = i * rowHeight.toFloat()
            canvas.drawLine(0f, y, width.toFloat(), y, gridPaint)
        }
    }
}
