/*
 * Checks the size and drawing of SmartTimeSticker0 under a 24-hour and a 12-hour clock. sticker
 * starts the SDK, registers a font asset in a new session, writes the system TIME_12_24 setting
 * and builds the sticker with a SessionContext that hands it that session. The test draws into a
 * bitmap of the sticker's size and reads the alpha of chosen pixels.
 */
package ly.img.android.pesdk.backend.sticker_smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartTimeLeafStickerTest {

  private static SmartTimeSticker0 sticker(String clock) {
    Application app = RuntimeEnvironment.getApplication();
    IMGLY.initSDK(app);
    StateHandler stateHandler = new StateHandler(app, new PhotoEditorSettingsList(false));
    // The font id is registered against a font file, so the sticker has a font to measure and draw
    // with in this session.
    stateHandler.getSettingsModel(AssetConfig.class).addAsset(new FontAsset("imgly_font_open_sans_bold", "poppins_medium.ttf"));
    // The clock setting is written before the sticker is built, and the 12-hour check below relies
    // on the sticker seeing it.
    Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, clock);
    return new SmartTimeSticker0(new SessionContext(app, stateHandler));
  }

  /** The editor screen's context: the sticker finds its session through it. */
  private static final class SessionContext extends ContextWrapper implements StateHandlerContext {
    /**
     * The session handed back by getStateHandler to whatever looks up the StateHandlerContext.
     */
    private final StateHandler stateHandler;

    SessionContext(Application app, StateHandler stateHandler) {
      super(app);
      this.stateHandler = stateHandler;
    }

    @Override
    public StateHandler getStateHandler() {
      return stateHandler;
    }
  }

  @Test
  public void hoursAndMinutesSitOnTwoLeavesAtTheEdgesWithRoomBelowForTheMarkerOnlyOnA12HourClock() {
    SmartTimeSticker0 sticker = sticker("24");
    // In the 24-hour case the sticker is 1024x478, and the bitmap below is made at exactly that
    // size.
    assertEquals(1024, sticker.getSize().width);
    assertEquals(478, sticker.getSize().height);

    Bitmap bitmap = Bitmap.createBitmap(1024, 478, Bitmap.Config.ARGB_8888);
    sticker.draw(new Canvas(bitmap));
    // a leaf at the left edge and one flush right, nothing between them
    assertEquals(255, bitmap.getPixel(239, 90) >>> 24);
    assertEquals(255, bitmap.getPixel(1024 - 239, 90) >>> 24);
    assertEquals(0, bitmap.getPixel(512, 90) >>> 24);

    SmartTimeSticker0 twelveHour = sticker("12");
    // The 12-hour sticker is more than 528 high, at least 50 pixels taller than the 24-hour one.
    assertTrue(twelveHour.getSize().height > 478 + 50);
  }
}
