package ly.img.android.pesdk.backend.text_design.model

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.TextDesignResources as R
import ly.img.android.pesdk.kotlin_extension.KParcelable

/**
 * Class which holds necessary information for text drawing
 *
 * @param [image] Image Source for the background which (e.g. PNG)
 * @param [fontId] The text should be drawn in this font
 * @param [relativeInsets] The text padding to the image
 */
data class TextDesignBanderole(
  internal val image: ImageSource,
  internal val fontId: String,
  private val relativeInsets: MultiRect
) : KParcelable {

  /**
   * The read order must match writeToParcel: image, font id, then insets. Reading a null value
   * throws.
   */
  constructor(p: Parcel) : this(
    p.readParcelable(ImageSource::class.java.classLoader)!!,
    p.readString()!!,
    p.readParcelable(MultiRect::class.java.classLoader)!!
  )

  /**
   * Returns the relative insets for given width
   */
  fun insets(width: Float): MultiRect {
    // Each call obtains a MultiRect and scales it by the given width, so the stored relativeInsets
    // is never handed out.
    return MultiRect.obtain(relativeInsets).scaleSize(width)
  }

  /**
   * The write order must stay in step with the Parcel constructor.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(image, 0)
    dest.writeString(fontId)
    dest.writeParcelable(relativeInsets, 0)
  }

  /**
   * These are the predefined banderoles. Each one builds its own insets rect, and together they
   * pair an image with a font.
   */
  companion object {
    /** Banderole image with a small padding */
    @JvmField
    val small = TextDesignBanderole(
      ImageSource.create(R.drawable.imgly_text_design_asset_banderole_small),
      "imgly_font_outfit_bold",
      MultiRect.obtain().also {
        // The insets are relative values: 5% at the top and bottom, 20% at the sides.
        it.top = 0.05f
        it.left = 0.2f
        it.bottom = 0.05f
        it.right = 0.2f
      }
    )

    /** Black image with some padding */
    @JvmField
    val rectangle = TextDesignBanderole(
      ImageSource.create(R.drawable.imgly_text_design_asset_black_background),
      "imgly_font_outfit_bold",
      MultiRect.obtain().also {
        // The plain background uses the same 5% inset on all four sides.
        it.top = 0.05f
        it.left = 0.05f
        it.bottom = 0.05f
        it.right = 0.05f
      }
    )

    /** First celebration banderole image */
    @JvmField
    val celebrate1 = TextDesignBanderole(
      ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_01),
      "imgly_font_rasa_500",
      MultiRect.obtain().also {
        it.top = 0.05f
        it.left = 0.2f
        it.bottom = 0.05f
        it.right = 0.2f
      }
    )

    /** Second celebration banderole image */
    @JvmField
    val celebrate2 = TextDesignBanderole(
      ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_02),
      "imgly_font_rasa_500",
      MultiRect.obtain().also {
        it.top = 0.05f
        it.left = 0.2f
        it.bottom = 0.05f
        it.right = 0.2f
      }
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignBanderole> =
      object : Parcelable.Creator<TextDesignBanderole> {
        override fun createFromParcel(source: Parcel) = TextDesignBanderole(source)
        override fun newArray(size: Int) = arrayOfNulls<TextDesignBanderole?>(size)
      }
  }
}
