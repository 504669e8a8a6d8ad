package ly.img.android.pesdk.utils

import ly.img.android.pesdk.backend.decoder.AudioSource

/**
 * Plain stand-in for the editor's PCM audio decoding (a codec): it holds the audio source whose samples
 * an audio player would read. No samples are decoded.
 */
class PCMAudioData(val audioSource: AudioSource)
