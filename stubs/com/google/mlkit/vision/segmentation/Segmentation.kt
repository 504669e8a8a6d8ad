// Stand-in for ML Kit's selfie segmentation (com.google.mlkit:segmentation-selfie, served only by Google Maven;
// its model runtime runs on the phone). No model runs here: the segmenter takes the mean colour of the image's
// border as the backdrop and gives each pixel a foreground confidence of 1 where its colour is far from that
// backdrop (any channel more than FOREGROUND_DISTANCE apart), else 0. A subject on a plain backdrop is found;
// a plain image has none.
package com.google.mlkit.vision.segmentation

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/** A mask of [width] x [height] foreground confidences (floats 0..1, row by row). */
class SegmentationMask(val buffer: ByteBuffer, val width: Int, val height: Int)

interface Segmenter {
    fun process(image: InputImage): Task<SegmentationMask>
    fun close()
}

object Segmentation {
    /** The model's output size, which a raw size mask keeps. */
    private const val RAW_MASK_SIZE = 256
    private const val FOREGROUND_DISTANCE = 48

    @JvmStatic
    fun getClient(options: SelfieSegmenterOptions): Segmenter = object : Segmenter {
        // This stub builds the mask at once on the calling thread and returns a Task that is
        // already complete. ML Kit runs its model in the background.
        override fun process(image: InputImage): Task<SegmentationMask> = try {
            val source = if (options.isRawSizeMaskEnabled) {
                Bitmap.createScaledBitmap(image.bitmapInternal, RAW_MASK_SIZE, RAW_MASK_SIZE, true)
            } else {
                image.bitmapInternal
            }
            Tasks.forResult(segment(source))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

        override fun close() {}
    }

    private fun segment(bitmap: Bitmap): SegmentationMask {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        for (y in 0 until h) for (x in 0 until w) {
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                val p = pixels[y * w + x]
                r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
            }
        }
        val br = (r / n).toInt(); val bg = (g / n).toInt(); val bb = (b / n).toInt()
        val buffer = ByteBuffer.allocate(w * h * 4).order(ByteOrder.nativeOrder())
        for (p in pixels) {
            val distance = maxOf(abs(((p shr 16) and 0xFF) - br), abs(((p shr 8) and 0xFF) - bg), abs((p and 0xFF) - bb))
            buffer.putFloat(if (distance > FOREGROUND_DISTANCE) 1f else 0f)
        }
        buffer.position(0)
        return SegmentationMask(buffer, w, h)
    }
}
