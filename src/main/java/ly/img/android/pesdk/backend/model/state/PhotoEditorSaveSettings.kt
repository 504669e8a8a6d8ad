/*
 * Extends the generic save settings with photo-specific export options: how EXIF data is handled
 * and the JPEG quality, both stored through ValueImp delegates. The export format can also be set
 * from an ImageExportFormat, which writes into the inherited exportFormat property. Event gathers
 * the names for export start, export done, quality and output location, and CREATOR restores
 * instances from a Parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class PhotoEditorSaveSettings @JvmOverloads constructor(parcel: Parcel? = null) : SaveSettings(parcel) {
  /**
   * Defaults to an ExifModeCopyAll instance, uses RevertStrategy.NONE and registers no event
   * names.
   */
  var exifMode: ExifMode by ValueImp(
      ExifModeCopyAll(),
      ExifMode::class.java,
      RevertStrategy.NONE,
      true,
      arrayOf())

  /**
   * Defaults to 80 and is tied to Event.JPEG_QUALITY.
   */
  var jpegQuality: Int by ValueImp(
      80,
      Int::class.javaObjectType,
      RevertStrategy.NONE,
      true,
      arrayOf(Event.JPEG_QUALITY))

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any = super.clone()

  /**
   * Copies imageExportFormat.exportFormat into the exportFormat property inherited from
   * SaveSettings.
   */
  fun setExportFormat(imageExportFormat: ImageExportFormat) { exportFormat = imageExportFormat.exportFormat }

  @ImglyEvents
  object Event {
    /**
     * These names use EditorSaveState and AbstractSaveSettings prefixes rather than this class
     * name.
     */
    const val EXPORT_DONE = "EditorSaveState.EXPORT_DONE"
    const val EXPORT_START = "EditorSaveState.EXPORT_START"
    const val JPEG_QUALITY = "AbstractSaveSettings.JPEG_QUALITY"
    const val OUTPUT_URI = "AbstractSaveSettings.OUTPUT_URI"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PhotoEditorSaveSettings> {
      override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
      override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings>(size)
    }
  }
}
