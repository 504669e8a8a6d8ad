/*
 * Scatters tinted images around text in two passes. First it picks particle positions in a
 * 1000-unit square, then it draws a random image at random opacity into each one. Both passes pull
 * from the same PseudoRandom in a fixed order. The same seed and inputs therefore give the same
 * picture, and reordering the calls changes it.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter
import kotlin.math.roundToInt

/**
 * Particles are small images scattered over the render frame. This class places a number of
 * randomized, non-overlapping particles outside of the inset area.
 */
open class TextDesignParticlesBackground constructor(
  private val images: List<ImageSource>,
  private val relativeParticleRadius: Float = 0.04f,
  private val maxParticleCount: Int = 50
) : TextDesignBackground {
  val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
    Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
    }
  }

  /**
   * Returns true for an empty list and stops at the first kept particle whose frame overlaps rect.
   */
  private fun hasNoCollision(particles: MutableList<TextDesignParticle>, rect: MultiRect): Boolean {
    for (particle in particles) {
      if (rect.intersect(particle.frame)) {
        return false
      }
    }
    return true
  }

  override fun render(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, @ColorInt color: Int, pseudoRandom: PseudoRandom) {
    // Checked up front because drawing picks an image from this list for every particle.
    if (images.isEmpty()) {
      throw RuntimeException("Images are empty!")
    }

    // Compute the random placements of the particles.
    val frameRect = MultiRect.obtain(0f, 0f, PRECISION.toFloat(), PRECISION.toFloat())

    // frameRect becomes the content area inside the insets. The vertical insets go through
    // size.aspect(), as particleRadiusH does, so both vertical measures use the same conversion.
    frameRect.top += (PRECISION * relativeInsets.top * size.aspect()).roundToInt()
    frameRect.left += (PRECISION * relativeInsets.left).roundToInt()
    frameRect.right -= (PRECISION * relativeInsets.right).roundToInt()
    frameRect.bottom -= (PRECISION * relativeInsets.bottom * size.aspect()).roundToInt()

    val particles = ArrayList<TextDesignParticle>()

    var index: Int = 0
    var tries = 0
    // Stops after maxParticleCount particles or 1000 attempts, whichever comes first. Fewer
    // particles, or none, are drawn when free space runs out.
    while (index < maxParticleCount && tries++ < MAX_TRIES) {
      val particleRadius = (PRECISION * relativeParticleRadius).roundToInt()
      val particleRadiusH = (PRECISION * relativeParticleRadius * size.aspect()).roundToInt()
      // Centers keep the whole particle inside the square. With the default radius of 0.04 the
      // half-width is 40, so centerX comes from the range 40..960.
      val centerX = pseudoRandom.next(particleRadius..(PRECISION - particleRadius))
      val centerY = pseudoRandom.next(particleRadiusH..(PRECISION - particleRadiusH))

      val particleRect = MultiRect.obtain(
        (centerX - particleRadius).toFloat(),
        (centerY - particleRadiusH).toFloat(),
        (centerX + particleRadius).toFloat(),
        (centerY + particleRadiusH).toFloat()
      )
      // A candidate is kept only if it stays off the content area and clear of every kept
      // particle.
      if (!particleRect.intersect(frameRect) && hasNoCollision(particles, particleRect)) {
        particles.add(TextDesignParticle(particleRect))
        index++
      }
    }

    // With the given computed particle positions, render the particles by drawing them into the canvas.
    paint.setTintColorFilter(color)
    canvas.save()
    for (particle in particles) {
      val image = pseudoRandom.pickNext(images)
      // Opacity varies between 140 and 230 of Paint's 0..255 alpha range.
      paint.alpha = pseudoRandom.next(140..230)

      // Maps the padded frame from the 1000-unit square back to pixels, scaling each axis
      // separately.
      val particleRect = particle.contentFrame.scaleSize(size.width / PRECISION, size.height / PRECISION)
      canvas.drawImage(image, particleRect, paint, ImageDrawMode.FIT)
      particle.contentFrame.recycle()
    }
    canvas.restore()
  }

  companion object {
    const val PRECISION = 1000
    const val MAX_TRIES = 1000
  }
}
