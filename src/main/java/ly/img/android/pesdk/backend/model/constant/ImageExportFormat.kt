/*
 * Limits export choices to image formats, each backed by an ExportFormat entry.
 */
package ly.img.android.pesdk.backend.model.constant

enum class ImageExportFormat(val exportFormat: ExportFormat) {
    AUTO(ExportFormat.AUTO),
    JPEG(ExportFormat.IMAGE_JPEG),
    PNG(ExportFormat.IMAGE_PNG)
}
