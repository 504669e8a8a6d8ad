/*
 * Builds a NativeAudioDecoder over an AAC track that ShadowMediaExtractor serves for a URL, with
 * the codec supplied by ShadowMediaCodec, and reads the support status after one pull of raw data.
 * A passthrough codec leaves the decoder CODEC_SUPPORTED; a codec that throws while processing
 * makes the pull throw and leaves it DECODING_UNSUPPORTED.
 */
package ly.img.android.pesdk.backend.decoder.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.media.MediaFormat;
import android.net.Uri;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.backend.decoder.AudioSource;
import ly.img.android.pesdk.backend.decoder.DecoderSupportStatus;

@RunWith(RobolectricTestRunner.class)
public class NativeAudioDecoderTest {

  private static final String AAC = MediaFormat.MIMETYPE_AUDIO_AAC;

  /** A decoder of an AAC stereo track at 44.1 kHz, as the phone's extractor reads it. */
  private static NativeAudioDecoder decoderOf(String name) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    IMGLY.initSDK(app);
    // Each decoder gets its own name, so its track is registered under its own data source.
    Uri uri = Uri.parse("https://media.test/" + name);
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri, new HashMap<>()), MediaFormat.createAudioFormat(AAC, 44100, 2), new byte[8192]);
    return new NativeAudioDecoder(AudioSource.create(uri));
  }

  @Test
  public void aTrackIsCodecSupportedOnceADecoderIsMadeAndDecodingUnsupportedWhenThatDecoderFailsAtOnce() throws Exception {
    // Buffers of 4096 bytes; the callback copies each input buffer to the output unchanged.
    ShadowMediaCodec.addDecoder(AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
    NativeAudioDecoder working = decoderOf("working.m4a");
    // The callback is a Kotlin function, so from Java it must return Unit.
    working.pullNextRawData((info, data) -> kotlin.Unit.INSTANCE);
    assertEquals(DecoderSupportStatus.CODEC_SUPPORTED, working.getSupportStatus());
    working.release();

    // Clearing removes the working codec, so the throwing one is the only AAC decoder left.
    ShadowMediaCodec.clearCodecs();
    ShadowMediaCodec.addDecoder(AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
      throw new IllegalStateException("broken stream");
    }));
    NativeAudioDecoder failing = decoderOf("failing.m4a");
    try {
      failing.pullNextRawData((info, data) -> kotlin.Unit.INSTANCE);
      fail("the decoder fails");
    } catch (IllegalStateException expected) {
      // The status is read after the exception has left pullNextRawData.
      assertEquals(DecoderSupportStatus.DECODING_UNSUPPORTED, failing.getSupportStatus());
    }
    failing.release();
  }
}
