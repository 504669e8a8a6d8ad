/*
 * Reads the platform's regular codec list lazily on first use and caches its codec info array for
 * counting and indexed access.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList

/**
 * Class for MediaCodecList (List of media codecs)
 */
object MediaCodecListCompat {

  private val mediaCodecList: MediaCodecList by lazy { MediaCodecList(MediaCodecList.REGULAR_CODECS) }

  private val mediaCodecCache: Array<MediaCodecInfo> by lazy {
    mediaCodecList.codecInfos
  }

  val codecCount: Int by lazy {
    mediaCodecCache.size
  }

  /**
   * An index outside 0 until codecCount throws like any array access.
   */
  operator fun get(index: Int): MediaCodecInfo {
    return mediaCodecCache[index]
  }
}
