package ly.img.android.pesdk.backend.encoder.video

/** An encoder that writes one track into a [NativeMediaMuxer]; the muxer starts once each has added its track. */
interface CodecEncoder
