/*
 * Pairs each export target with its source type, MIME type and file extension; AUTO leaves both
 * strings empty under an unknown type.
 */
package ly.img.android.pesdk.backend.model.constant

import ly.img.android.SourceType

enum class ExportFormat constructor(val type: SourceType, val mimeType: String, val fileExtension: String) {
    AUTO(SourceType.UNKNOWN, "", ""),
    IMAGE_JPEG(SourceType.IMAGE, "image/jpeg", ".jpg"),
    IMAGE_PNG(SourceType.IMAGE, "image/png", ".png"),
    VIDEO_MP4(SourceType.VIDEO, "video/avc", ".mp4"),
    VIDEO_VP8(SourceType.VIDEO, "video/x-vnd.on2.vp8", ".webm")
}
