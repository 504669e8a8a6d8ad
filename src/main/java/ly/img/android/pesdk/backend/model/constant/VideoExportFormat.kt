/*
 * Lists the video export choices, each backed by an ExportFormat entry.
 */
package ly.img.android.pesdk.backend.model.constant

enum class VideoExportFormat(val exportFormat: ExportFormat) {
    MP4(ExportFormat.VIDEO_MP4),
    VP8(ExportFormat.VIDEO_VP8)
}
