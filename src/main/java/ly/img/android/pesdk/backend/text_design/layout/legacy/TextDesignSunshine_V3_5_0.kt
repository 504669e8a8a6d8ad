/*
 * Pins the sunshine text layout to legacy version 3.5.0 and overrides its geometry whenever an
 * instance is built. It sets no top or bottom inset, a horizontal inset of 0.30 on each side and a
 * relative form height of 0.025.
 */
package ly.img.android.pesdk.backend.text_design.layout.legacy

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine

/**
 * Implementation of the [TextDesignLayout] layout
 *
 */
open class TextDesignSunshine_V3_5_0 : TextDesignSunshine {
  override val legacyVersion = SemVersion(3, 5, 0)

  @Suppress("unused")
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignSunshine_V3_5_0> =
      object : Parcelable.Creator<TextDesignSunshine_V3_5_0> {
        override fun createFromParcel(source: Parcel) = TextDesignSunshine_V3_5_0(source)
        override fun newArray(size: Int) = arrayOfNulls<TextDesignSunshine_V3_5_0?>(size)
      }
    // 2.5f / 100.0f evaluates to 0.025.
    private const val RELATIVE_FORM_HEIGHT = 2.5f / 100.0f
  }

  /**
   * Runs after either superclass constructor, the Parcel one included, so these values replace any
   * the superclass assigned.
   */
  init {
    relativeInsets.top = 0.0f
    relativeInsets.left = 0.30f
    relativeInsets.bottom = 0.0f
    relativeInsets.right = 0.30f
    relativeFormHeight = RELATIVE_FORM_HEIGHT
  }
}
