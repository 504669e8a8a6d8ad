/*
 * Draws an analog clock face on a fixed 1024 by 1024 canvas, with an hour hand and a minute hand.
 * The hour and minute are read once, when the sticker is built. On each draw, the hand tips start
 * at the 12 o'clock position, are rotated about the center, and are joined through the center into
 * one stroked path.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import java.util.Calendar

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Draws a small hours clock
 */
open class SmartTimeClockSticker(context: Context,
                                 lineColor: Int,
                                 circleColor: Int,
                                 circleOutlineColor: Int
) : SmartSticker(context) {

    private companion object {
        @Deprecated("use new instance or v2") const val OUTLINE_WIDTH = 40F
        /**
         * The stroke is centered on the radius, so 512 - 40 / 2 = 492 keeps the outer edge of the
         * 40px outline exactly at the 1024px bounds.
         */
        @Deprecated("use new instance or v2") const val RADIUS = 512F - OUTLINE_WIDTH / 2
        @Deprecated("use new instance or v2") const val CENTER_X = 512f
        @Deprecated("use new instance or v2") const val CENTER_Y = 512f
        /**
         * With round caps, each 60px wide hand extends 30px past its tip, so the minute hand
         * reaches 385 from the center, inside the radius of 492.
         */
        @Deprecated("use new instance or v2") const val LINE_WIDTH = 60f
        @Deprecated("use new instance or v2") const val HOUR_LINE_LENGTH = 265f
        @Deprecated("use new instance or v2") const val MINUTE_LINE_LENGTH = 355f
    }

    private val circleOutlinePaint = Paint().apply {
        isAntiAlias = true
        color = circleOutlineColor
        style = Paint.Style.STROKE
        strokeWidth = OUTLINE_WIDTH
    }
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = circleColor
        style = Paint.Style.FILL
    }
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = lineColor
        style = Paint.Style.STROKE
        strokeWidth = LINE_WIDTH
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.BEVEL
    }
    /**
     * The time is taken at construction and never refreshed, so every draw shows the same time.
     * Calendar.HOUR runs from 0 to 11, so noon and midnight both give 0.
     */
    private val date = Calendar.getInstance()
    private val hours = date.get(Calendar.HOUR)
    private val minutes = date.get(Calendar.MINUTE)

    override fun calculateSize(): ImageSize {
        return ImageSize(1024, 1024)
    }

    override fun draw(canvas: Canvas) {

        // Each tip starts straight above the center (y = 512 - length). The first index is an x
        // coordinate even where the constant is named for y, and both center constants are 512.
        val hoursVector = floatArrayOf(CENTER_X, CENTER_X - HOUR_LINE_LENGTH)
        val minuteVector = floatArrayOf(CENTER_Y, CENTER_Y - MINUTE_LINE_LENGTH)

        Transformation.obtain().apply {
            // The hour hand turns 30 degrees per hour and ignores the minutes. With hours = 3 the
            // angle is 90 degrees.
            setRotate(360f / 12f * hours, CENTER_X, CENTER_Y)
            mapPoints(hoursVector)
            recycle()
        }
        Transformation.obtain().apply {
            // The minute hand turns 6 degrees per minute, so minutes = 15 gives 90 degrees.
            setRotate(360f / 60f * minutes, CENTER_X, CENTER_Y)
            mapPoints(minuteVector)
            recycle()
        }

        // A single path from the hour tip through the center to the minute tip, so both hands are
        // stroked together with one bevel join at the center.
        val path = Path().apply {
            moveTo(hoursVector[0], hoursVector[1])
            lineTo(512f, 512f)
            lineTo(minuteVector[0], minuteVector[1])
        }

        // Order matters: the fill first, then the outline over its rim, then the hands on top.
        canvas.drawCircle(CENTER_X, CENTER_Y, RADIUS, circlePaint)
        canvas.drawCircle(CENTER_X, CENTER_Y, RADIUS, circleOutlinePaint)
        canvas.drawPath(path, linePaint)
    }


}
