// Stand-in for ML Kit's SelfieSegmenterOptions (com.google.mlkit:segmentation-selfie, served only by Google Maven).
package com.google.mlkit.vision.segmentation.selfie

/**
 * Keeps the detector mode (stream mode unless set) and whether raw-size masks are enabled.
 */
class SelfieSegmenterOptions private constructor(val detectorMode: Int, val isRawSizeMaskEnabled: Boolean) {

    class Builder {
        private var detectorMode = STREAM_MODE
        private var rawSizeMask = false

        fun setDetectorMode(mode: Int): Builder = also { detectorMode = mode }

        fun enableRawSizeMask(): Builder = also { rawSizeMask = true }

        fun build() = SelfieSegmenterOptions(detectorMode, rawSizeMask)
    }

    companion object {
        const val STREAM_MODE = 1
        const val SINGLE_IMAGE_MODE = 2
    }
}
