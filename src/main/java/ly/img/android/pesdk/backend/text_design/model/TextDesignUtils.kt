package ly.img.android.pesdk.backend.text_design.model

import androidx.annotation.Size

class TextDesignUtils {
  companion object {
    /**
     * This method fits two objects into the given frame height.
     *
     * Both objects keep their aspect ratio and are scaled to the same width. The first object
     * is placed on top and the second one at the bottom, so that together they fill exactly
     * the given frame height.
     *
     * @param frameHeight The height for the whole block.
     * @param firstObjWidth The width of the top object
     * @param firstObjHeight The height of the top object
     * @param secondObjWidth The width of the bottom object
     * @param secondObjHeight The height of the bottom object
     * @return A FloatArray. In order: top width, top height, bottom width, bottom height
     */
    @JvmStatic
    @Size(4)
    fun fitTwoInHeight(
      frameHeight: Float,
      firstObjWidth: Float, firstObjHeight: Float,
      secondObjWidth: Float, secondObjHeight: Float
    ): FloatArray {
      // Both objects share a width w, so h1*w/w1 + h2*w/w2 = frameHeight, which gives w =
      // frameHeight*w1*w2/layoutHeight. If layoutHeight is zero, float division gives NaN or
      // infinity instead of throwing.
      val layoutHeight = firstObjHeight * secondObjWidth + secondObjHeight * firstObjWidth
      val topResultWidth = firstObjWidth * secondObjWidth * frameHeight / layoutHeight
      val topResultHeight = firstObjHeight * secondObjWidth * frameHeight / layoutHeight
      // Example: frameHeight 300, top 100x50, bottom 200x200 gives layoutHeight 30000, top
      // 200x100, bottom 200x200. The bottom height is the remainder, so both heights always sum to
      // frameHeight.
      return floatArrayOf(topResultWidth, topResultHeight, topResultWidth, frameHeight - topResultHeight)
    }

    /**
     * This method fits two objects into the given frame width.
     *
     * Both objects keep their aspect ratio and are scaled to the same height. The first object
     * is placed on the left and the second one on the right, so that together they fill exactly
     * the given frame width.
     *
     * @param frameWidth The width for the whole block.
     * @param firstObjWidth The width of the left object
     * @param firstObjHeight The height of the left object
     * @param secondObjWidth The width of the right object
     * @param secondObjHeight The height of the right object
     * @return A FloatArray. In order: left width, left height, right width, right height
     */
    @JvmStatic
    @Size(4)
    fun fitTwoInWidth(
      frameWidth: Float,
      firstObjWidth: Float, firstObjHeight: Float,
      secondObjWidth: Float, secondObjHeight: Float
    ): FloatArray {
      // Here sharedHeight holds the left width and leftResultWidth the shared height, matching the
      // documented return order. Example: frameWidth 300, left 50x100, right 200x200 gives 100x200
      // and 200x200.
      val layoutWidth = firstObjWidth * secondObjHeight + secondObjWidth * firstObjHeight
      val sharedHeight = firstObjWidth * secondObjHeight * frameWidth / layoutWidth
      val leftResultWidth = firstObjHeight * secondObjHeight * frameWidth / layoutWidth
      return floatArrayOf(sharedHeight, leftResultWidth, frameWidth - sharedHeight, leftResultWidth)
    }
  }
}
