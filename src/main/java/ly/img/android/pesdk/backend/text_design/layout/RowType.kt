/*
 * Lists the picture rows the masked layouts draw text on. Each constant loads its image once, when
 * the enum is first used, and builds its insets and cap insets with the rect helper below. A row
 * turns its relative text room into pixels by calling insets with its width. For example, a width
 * of 500 would give speechBubble1 40 on each side, 30 above and 100 below.
 */
package ly.img.android.pesdk.backend.text_design.layout

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.TextDesignResources

/**
 * The picture rows of the masked layouts: the image a row is drawn on, the room its text keeps from
 * the image's edges ([insets], relative to the row width), the image's stretchable border
 * ([capInsets], relative to the image), the least height relative to the width and whether the row
 * shrinks to its text.
 */
enum class RowType(
  resourceId: Int,
  private val relativeInsets: MultiRect,
  val capInsets: MultiRect,
  val minimumHeightRatio: Float = 0f,
  val sizeToFitContent: Boolean = false
) {
  badge1(TextDesignResources.drawable.imgly_text_design_asset_badge1, rect(0.2f, 0.2f), rect(0f, 0f)),
  badge2(TextDesignResources.drawable.imgly_text_design_asset_badge2, rect(0.2f, 0.25f), rect(0f, 0f)),
  badge3(TextDesignResources.drawable.imgly_text_design_asset_badge3, rect(0.25f, 0.2f), rect(0f, 0f)),
  badge4(TextDesignResources.drawable.imgly_text_design_asset_badge4, rect(0.25f, 0.25f), rect(0f, 0f)),
  /**
   * The speech bubbles keep more room below the text than above it, and only the two small bubbles
   * shrink to fit their text.
   */
  speechBubble1(TextDesignResources.drawable.imgly_text_design_asset_speech_bubble_small, rect(0.08f, 0.06f, 0.2f), rect(0.3f, 0.3f), 0.3f, true),
  speechBubble2(TextDesignResources.drawable.imgly_text_design_asset_speech_bubble_small2, rect(0.08f, 0.06f, 0.2f), rect(0.3f, 0.3f), 0.3f, true),
  speechBubble3(TextDesignResources.drawable.imgly_text_design_asset_speech_bubble3, rect(0.1f, 0.08f, 0.25f), rect(0.3f, 0.3f), 0.4f),
  speechBubble4(TextDesignResources.drawable.imgly_text_design_asset_speech_bubble4, rect(0.1f, 0.1f, 0.25f), rect(0.3f, 0.3f), 0.4f),
  speechBubble5(TextDesignResources.drawable.imgly_text_design_asset_speech_bubble5, rect(0.15f, 0.15f), rect(0.35f, 0.35f), 0.6f);

  val image: ImageSource = ImageSource.create(resourceId)

  /** The text insets in pixels for a row of the given width. */
  fun insets(width: Float): MultiRect = MultiRect.obtain(relativeInsets).scaleSize(width)
}

/**
 * The horizontal value serves for both left and right, and the bottom repeats the top unless it is
 * given, so rect(0.2f, 0.25f) is 0.2 at the sides and 0.25 above and below.
 */
private fun rect(horizontal: Float, top: Float, bottom: Float = top) = MultiRect.permanent(horizontal, top, horizontal, bottom)
