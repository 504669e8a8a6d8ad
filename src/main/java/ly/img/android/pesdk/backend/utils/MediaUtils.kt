/*
 * Chooses and configures Android MediaCodec encoders and decoders for video, and an AAC encoder
 * for audio. For video encoding, a codec name is looked up in MediaCodecList, created, and
 * configured with a resolution adjusted to the codec's alignment and size limits. When any step
 * throws, the codec name reported back through a PointerValue goes on an exclusion list and the
 * whole attempt repeats. Video decoders are looked up through MediaCodecListCompat, while the
 * audio encoder is found by stepping through combinations of source-format values and fixed
 * fallbacks until one configures.
 */
package ly.img.android.pesdk.backend.utils

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Log
import androidx.annotation.Keep
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.media.MediaCodecListCompat
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.PointerValue

object MediaUtils {
  /**
   * Reported as the codec name when the encoder was created by type instead of by name, so the
   * retry loop can exclude that path like any named codec.
   */
  const val MIME_TYPE_ENCODER = "[MIME_TYPE_ENCODER]"

  @Keep
  object Video {

    /**
     * Pairs a configured encoder with the format it was configured with; width and height are read
     * back from that format, and pixelCount is what configureVideoEncoder compares between the
     * unrotated and rotated setups.
     */
    @Keep
    class VideoEncoderInfo(val codec: MediaCodec,
                           val format: MediaFormat,
                           val rotation: Int = 0) {
      val width: Int = format.getInteger(MediaFormat.KEY_WIDTH)
      val height: Int = format.getInteger(MediaFormat.KEY_HEIGHT)
      val pixelCount: Int = width * height
      val isRotated: Boolean = rotation != 0
    }

    private const val DEFAULT_MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC

    /**
     * Returns an encoder for the best named codec, otherwise one created by DEFAULT_MIME_TYPE; the
     * by-type path runs only when excludedCodecs is non-null and lacks MIME_TYPE_ENCODER, so a
     * null list yields null when no named codec is found.
     */
    @Suppress("SameParameterValue")
    private fun createVideoEncoderCodec(
      mimeType: String,
      requiredWidth: Int,
      requiredHeight: Int,
      excludedCodecs: List<String>? = null,
      codecNameReturn: PointerValue<String>? = null,
    ): MediaCodec? {
      val codecName = findVideoEncoderCodec(mimeType, requiredWidth, requiredHeight, excludedCodecs)

      if (codecName != null) {
        // The name is reported before creation so that, if createByCodecName throws, the caller
        // already knows which codec to exclude on the next attempt.
        codecNameReturn?.value = codecName
        MediaCodec.createByCodecName(codecName)?.also {
          return it
        }
      }

      return if (excludedCodecs?.contains(MIME_TYPE_ENCODER) == false) {
        codecNameReturn?.value = MIME_TYPE_ENCODER
        MediaCodec.createEncoderByType(DEFAULT_MIME_TYPE)
      } else {
        null
      }
    }

    /**
     * Scans non-excluded encoders whose supported type starts with mimeType, ignoring case. The
     * first one that supports the exact size wins; otherwise the codec whose limits allow the
     * largest pixel count after an aspect-preserving downscale is kept. Null comes back only if no
     * matching encoder was seen.
     */
    private fun findVideoEncoderCodec(
      mimeType: String,
      requiredWidth: Int,
      requiredHeight: Int,
      excludedCodecs: List<String>? = null,
    ): String? {
      val maxResolutionFound = intArrayOf(0, 0)
      val maxResolutionPossible = intArrayOf(0, 0)
      var foundCodec: String? = null
      for (i in 0 until MediaCodecList.getCodecCount()) {
        val codecInfo = MediaCodecList.getCodecInfoAt(i)
        if (codecInfo.isEncoder && excludedCodecs?.contains(codecInfo.name) != true) {
          codecInfo.supportedTypes.forEach {
            if (it.startsWith(mimeType, true)) {
              val capabilities = codecInfo.getCapabilitiesForType(mimeType)
              val videoCapabilities = capabilities.videoCapabilities

              // forEach is inline, so this return leaves findVideoEncoderCodec directly with the
              // first exact match.
              if (videoCapabilities.isSizeSupported(requiredWidth, requiredHeight)) {
                return codecInfo.name
              }

              // Reset to the requested size for every codec so candidates are compared
              // independently; minWidth and minHeight below hold the upper bounds of the supported
              // ranges.
              maxResolutionPossible[0] = requiredWidth
              maxResolutionPossible[1] = requiredHeight

              val minWidth = videoCapabilities.supportedWidths.upper
              val minHeight = videoCapabilities.supportedHeights.upper

              // Check if we can downscale the requiredWidth
              val maxResolutionPossibleWidth = maxResolutionPossible[0]
              val maxResolutionPossibleHeight = maxResolutionPossible[1]
              // Example: 3840x2160 against limits 1920x1088 gives ratios 2.0 and about 1.99, so
              // width becomes 1920 and height round(2160 * 1920 / 3840) = 1080. A size inside both
              // limits that isSizeSupported rejected stays unchanged as the candidate.
              if (maxResolutionPossibleWidth > minWidth || maxResolutionPossibleHeight > minHeight) {
                // Fit the side that exceeds its limit the most
                if (maxResolutionPossibleWidth / minWidth.toFloat().butMin(1F) >= maxResolutionPossibleHeight / minHeight.toFloat().butMin(1F)) {
                  maxResolutionPossible[0] = minWidth
                  maxResolutionPossible[1] = ((maxResolutionPossibleHeight * minWidth).toDouble() / maxResolutionPossibleWidth).roundToInt()
                } else {
                  maxResolutionPossible[1] = minHeight
                  maxResolutionPossible[0] = ((maxResolutionPossibleWidth * minHeight).toDouble() / maxResolutionPossibleHeight).roundToInt()
                }
              }

              val possibleResolutionInPixel = maxResolutionPossible[0] * maxResolutionPossible[1]
              // Only a strictly larger pixel count replaces the best so far, so on ties the
              // earlier codec in the list stays.
              if (possibleResolutionInPixel > maxResolutionFound[0] * maxResolutionFound[1]) {
                maxResolutionFound[0] = maxResolutionPossible[0]
                maxResolutionFound[1] = maxResolutionPossible[1]
                foundCodec = codecInfo.name
              }
            }
          }
        }
      }
      return foundCodec
    }

    /**
     * Loops until an encoder configures, excluding after each failure the codec name last reported
     * by createVideoEncoderCodec. It rethrows when that name is null or already excluded. That
     * also covers a round that fails before reporting a new name, so repeated failure cannot spin
     * forever.
     */
    private fun internalConfigureVideoEncoder(
      width: Int,
      height: Int,
      bitRate: Int,
      frameRate: Int,
      iFrameIntervalInSeconds: Int,
      mimeType: String,
      orientationHint: Int,
    ): VideoEncoderInfo {
      // A non-null list enables the by-type fallback in createVideoEncoderCodec until
      // MIME_TYPE_ENCODER itself lands in it.
      val excludedCodecs = ArrayList<String>()
      val codecName = PointerValue<String>(null)

      while (true) {
        try {
          val mediaCodec = createVideoEncoderCodec(
            mimeType = mimeType,
            requiredWidth = width,
            requiredHeight = height,
            excludedCodecs = excludedCodecs,
            codecNameReturn = codecName
          ) ?: throw RuntimeException("This device does not support video encoding, this is against the AOSP CTS requirements.")

          val videoCapabilities = mediaCodec.codecInfo
            .getCapabilitiesForType(mimeType)
            .videoCapabilities

          // FIND BEST POSSIBLE RESOLUTION
          val minSupportedWidth = videoCapabilities.supportedWidths.lower
          val maxSupportedWidth = videoCapabilities.supportedWidths.upper
          val sourceRatio = width / height.toFloat()
          // Rounds the width to a multiple of widthAlignment: 1000 with alignment 16 has remainder
          // 8 and becomes 1000 + (16 - 8) % 16 = 1008. An aligned width stays unchanged because of
          // the outer modulo. The result is combined with maxSupportedWidth through butMax.
          val maxPossibleWidth = maxSupportedWidth.butMax(width.run {
            val widthAlignment = videoCapabilities.widthAlignment
            val widthModuloSteps = toFloat() / widthAlignment
            if (widthModuloSteps < 0.5) {
              this - (this % widthAlignment)
            } else {
              this + (widthAlignment - (this % widthAlignment)) % widthAlignment
            }
          })

          // If the loop below visits no widths, the requested size is used unchanged.
          var bestVideoWidth = width
          var bestVideoHeight = height
          var lastDifference = Float.MAX_VALUE
          // Tries every aligned width from the largest downward and keeps the one whose aligned,
          // clamped height gives the aspect ratio closest to the source; the strict comparison
          // lets ties keep the wider size. For 1920x1080 with alignments of 16, width 1920 yields
          // height 1088 (difference about 0.013) but 1904 yields 1072 (about 0.0017), so 1904
          // replaces 1920.
          for (maximumWidth in maxPossibleWidth downTo minSupportedWidth step videoCapabilities.widthAlignment) {
            val maxSupportedHeight: Int = run {
              var roundedHeight = (maximumWidth / sourceRatio).roundToInt()

              val heightAlignment = videoCapabilities.heightAlignment
              val heightModuloSteps = roundedHeight.toFloat() / heightAlignment
              roundedHeight = if (heightModuloSteps < 0.5) {
                roundedHeight - (roundedHeight % heightAlignment)
              } else {
                roundedHeight + (heightAlignment - (roundedHeight % heightAlignment)) % heightAlignment
              }

              // getSupportedHeightsFor throws IllegalArgumentException for an unsupported width;
              // that lands in the catch below and excludes this codec.
              videoCapabilities.getSupportedHeightsFor(maximumWidth).clamp(roundedHeight)
            }

            val currentRatio = maximumWidth.toFloat() / maxSupportedHeight
            val difference = (currentRatio - sourceRatio).absoluteValue

            if (lastDifference > difference) {
              lastDifference = difference
              bestVideoWidth = maximumWidth
              bestVideoHeight = maxSupportedHeight
            }
          }


          // SET VIDEO BIT RATE
          val usedVideoBitRate = videoCapabilities.bitrateRange.clamp(bitRate)

          val videoFormat = MediaFormat.createVideoFormat(
            mimeType,
            bestVideoWidth,
            bestVideoHeight,
          ).apply {
            // COLOR_FormatSurface means frames are fed through an input Surface rather than byte
            // buffers; the bit rate was first clamped into the codec's bitrateRange.
            setInteger(
              MediaFormat.KEY_COLOR_FORMAT,
              MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            setInteger(MediaFormat.KEY_BIT_RATE, usedVideoBitRate)
            setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameIntervalInSeconds)
          }

          mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

          return VideoEncoderInfo(mediaCodec, videoFormat, orientationHint)
        } catch (exception: Exception) {
          exception.printStackTrace()
          val codecToExclude = codecName.value
          if (codecToExclude == null || codecToExclude in excludedCodecs) {
            // Nothing left to exclude, retrying would fail the same way forever
            throw exception
          }
          // The name stays listed for all later rounds, so the next search skips this codec or,
          // for MIME_TYPE_ENCODER, the by-type path.
          excludedCodecs.add(codecToExclude)
        }
      }
    }

    /**
     * Configures an encoder for width x height and, when allowRotation is true, a second one for
     * the swapped size with rotation 90. Both exist at once; the one with more pixels is returned
     * and the other released, and a tie keeps the unrotated encoder.
     */
    @Keep
    fun configureVideoEncoder(
      width: Int,
      height: Int,
      bitRate: Int,
      frameRate: Int,
      iFrameIntervalInSeconds: Int,
      mimeType: String = DEFAULT_MIME_TYPE,
      allowRotation: Boolean = false,
    ): VideoEncoderInfo {
      val sourceEncoder = internalConfigureVideoEncoder(width, height, bitRate, frameRate, iFrameIntervalInSeconds, mimeType, 0)

      if (!allowRotation) {
        return sourceEncoder
      }

      val rotationEncoder = internalConfigureVideoEncoder(height, width, bitRate, frameRate, iFrameIntervalInSeconds, mimeType, 90)

      return if (sourceEncoder.pixelCount < rotationEncoder.pixelCount) {
        sourceEncoder.codec.release()
        rotationEncoder
      } else {
        rotationEncoder.codec.release()
        sourceEncoder
      }
    }

    /**
     * Create a [MediaCodec] Decoder from the given [ly.img.android.pesdk.backend.decoder.VideoSource.FormatInfo].
     *
     * @param videoFormat The [ly.img.android.pesdk.backend.decoder.VideoSource.FormatInfo] that defines the Decoders output.
     * @param excludedCodecs An optional list of MediaCodec names that should be blocked from using.
     *
     * @return A [MediaCodec] in decode mode.
     */
    fun createVideoDecoderCodec(
      videoFormat: VideoSource.FormatInfo,
      excludedCodecs: List<String>? = null,
    ): MediaCodec {
      val mediaCodecName = findVideoDecoderCodec(
        videoFormat.mimeType,
        videoFormat.width,
        videoFormat.height,
        videoFormat.frameRate,
        excludedCodecs,
      )

      // Without a named match the choice is left to createDecoderByType, keyed only on the MIME
      // type.
      return if (mediaCodecName != null) {
        Log.i("VESDK", "Used codec is $mediaCodecName")
        MediaCodec.createByCodecName(mediaCodecName)
      } else {
        MediaCodec.createDecoderByType(videoFormat.mimeType)
      }
    }

    /**
     * Find codec that can decode the MimeType at the specific resolution.
     *
     * @param mimeType The mimeType that should be decoded.
     * @param requiredWidth the needed width.
     * @param requiredHeight The needed height.
     * @param frameRate The required frameRate.
     * @param excludedCodecs An optional list of MediaCodec names that should be blocked from using.
     *
     * @return the name of the found [MediaCodec] or `null` if none found.
     */
    fun findVideoDecoderCodec(
      mimeType: String,
      requiredWidth: Int,
      requiredHeight: Int,
      frameRate: Double,
      excludedCodecs: List<String>? = null,
    ): String? {
      // Holds the first decoder whose maximum width and height cover the request, returned only
      // when no decoder passes the exact size-and-rate check.
      var foundCodec: String? = null

      for (i in 0 until MediaCodecListCompat.codecCount) {
        val codecInfo = MediaCodecListCompat.get(i)
        if (codecInfo.isEncoder || excludedCodecs?.contains(codecInfo.name) == true) {
          continue
        }

        for (supportedType in codecInfo.supportedTypes) {
          if (supportedType.startsWith(mimeType, true)) {
            val capabilities = codecInfo.getCapabilitiesForType(mimeType)
            val videoCapabilities = capabilities.videoCapabilities

            // Accepting the swapped size too means a decoder supporting either the portrait or
            // landscape form at this frame rate is returned at once, first in list order.
            if (videoCapabilities.areSizeAndRateSupported(requiredWidth, requiredHeight, frameRate)) {
              return codecInfo.name
            } else if (videoCapabilities.areSizeAndRateSupported(requiredHeight, requiredWidth, frameRate)) {
              return codecInfo.name
            }

            // This fallback compares widths to widths only, without the swap used above.
            if (foundCodec == null && videoCapabilities.supportedWidths.upper >= requiredWidth && videoCapabilities.supportedHeights.upper >= requiredHeight) {
              foundCodec = codecInfo.name
            }
          }
        }
      }

      return foundCodec
    }
  }

  @Keep
  object Audio {

    /**
     * Holds the type a format key is read and written as, plus the values to try in order when the
     * source value is not used; a null fallback leaves the key unset.
     */
    class AutoFallbackRule(val type: KClass<*>, vararg val fallbacks: Any?)

    /**
     * With 1, 2, 2, 1 and 1 fallbacks the rules have 2, 3, 3, 2 and 2 choices counting the source
     * value, giving 72 combinations. AUDIO_MIME_TYPE is a compile-time constant, inlined here
     * although declared below.
     */
    private var autoFormatRules = arrayOf(
      MediaFormat.KEY_MIME to AutoFallbackRule(String::class, AUDIO_MIME_TYPE),
      MediaFormat.KEY_SAMPLE_RATE to AutoFallbackRule(Int::class, 48000, 44100),
      MediaFormat.KEY_CHANNEL_COUNT to AutoFallbackRule(Int::class, 2, 1),
      MediaFormat.KEY_CHANNEL_MASK to AutoFallbackRule(Int::class, null),
      MediaFormat.KEY_BIT_RATE to AutoFallbackRule(Int::class, 128000)
    )

    const val AUDIO_MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC

    /**
     * Returns a [MediaCodec] encoder matching the given source format.
     */
    @Keep
    fun configureMatchingEncoderFor(bestAudioFormat: MediaFormat): MediaCodec {
      fun getTryCount(index: Int) = autoFormatRules[index].second.fallbacks.size

      // Index -1 takes the value of the source format,
      // 0 until fallbacks.size takes the fallbacks in order of preference
      fun getTryIndex(tryNumber: Int, index: Int): Int {
        val tryCount = getTryCount(index) + 1
        var combinations = 1
        for (previousIndex in 0 until index) {
          combinations *= getTryCount(previousIndex) + 1
        }
        // Reads tryNumber as a mixed-radix number with rule 0 as the lowest digit. Example: try 2
        // gives rule 0 the digit 2 % 2 = 0 (index -1, source MIME) and rule 1 the digit 2 / 2 % 3
        // = 1 (index 0, 48000 Hz).
        return tryNumber / combinations % tryCount - 1
      }

      var tries = 1
      for (index in autoFormatRules.indices) {
        tries *= getTryCount(index) + 1
      }

      // Try 0 uses every value from the source format; later tries substitute fallbacks, cycling
      // the first rules fastest. The first combination that creates and configures an encoder is
      // returned.
      for (i in 0 until tries) {
        try {
          val encoderFormat = MediaFormat().apply {
            autoFormatRules.forEachIndexed { index, pair ->
              val writeIndex = getTryIndex(i, index)
              val autoFormatRule = pair.second
              val key = pair.first

              when (autoFormatRule.type) {
                String::class -> {
                  val value = if (-1 == writeIndex) {
                    // getString yields null for a missing key, which leaves the key unset in this
                    // combination.
                    bestAudioFormat.getString(key)
                  } else {
                    autoFormatRule.fallbacks[writeIndex]
                  }

                  @Suppress("UNCHECKED_CAST")
                  if (value != null) {
                    setString(key, value as String)
                  }
                }
                Int::class -> {
                  val value = if (-1 == writeIndex) {
                    // getInteger throws for a missing key; the outer catch swallows that and moves
                    // on to the next combination.
                    bestAudioFormat.getInteger(key)
                  } else {
                    autoFormatRule.fallbacks[writeIndex]
                  }

                  @Suppress("UNCHECKED_CAST")
                  if (value != null) {
                    setInteger(key, value as Int)
                  }
                }
                else -> throw NotImplementedError("AutoFallbackRule type is not implemented.")
              }
            }

            // KEY_MIME is overwritten here, so every combination is configured as AAC whatever the
            // first rule wrote.
            setString(MediaFormat.KEY_MIME, AUDIO_MIME_TYPE)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 32 * 1024)
          }

          val mediaCodec = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE)
          try {
            mediaCodec.configure(encoderFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
          } catch (e: Exception) {
            // Released before rethrowing so a failed combination does not leave an encoder
            // instance allocated.
            mediaCodec.release()
            throw e
          }

          return mediaCodec
        } catch (ignore: Exception) {
        }
      }

      // Reached only after all 72 combinations have failed.
      throw IllegalStateException("AudioEncoder not supported")
    }
  }
}
