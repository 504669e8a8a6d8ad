/*
 * Checks the editor's state layer under Robolectric. HistoryState undoes, redoes and reverts a
 * CanvasSettings change, and the history is dropped when a new source is set. A callback on a
 * LoadSettings taken straight from a settings list hears its event, and a PhotoEditorSettingsList
 * with a personal sticker survives a parcel round trip. Two tests build a StateHandler through
 * newStateHandler; the other two use a bare settings list and release it at the end.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

@RunWith(RobolectricTestRunner.class)
public class EditorStateTest {

  /**
   * The single class tracked by history index 1, passed both when registering and when saving.
   */
  private static final Class<?>[] CANVAS = {CanvasSettings.class};

  /**
   * Initialises the SDK before the handler is built, because each test that calls this needs both.
   */
  private StateHandler newStateHandler() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    return new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
  }

  @Test
  public void settingsChangeIsUndoneAndRedoneThroughTheHistory() {
    StateHandler stateHandler = newStateHandler();
    HistoryState history = stateHandler.getStateModel(HistoryState.class);
    CanvasSettings canvas = stateHandler.getSettingsModel(CanvasSettings.class);
    // Registering comes before the change, so the starting state has autoSelectSprites true, as
    // the undo and revert below expect.
    history.registerHistoryClasses(1, CANVAS);

    canvas.setAutoSelectSprites(false);
    // Saving after the change gives index 1 one undo step back to true.
    history.save(1, CANVAS);
    assertTrue(history.hasUndoState(1));

    history.undo(1);
    assertTrue(canvas.getAutoSelectSprites());
    assertTrue(history.hasRedoState(1));

    history.redo(1);
    assertFalse(canvas.getAutoSelectSprites());

    // Reverting returns to the registered state and leaves no undo step, even after the redo.
    history.revertToInitial(1);
    assertTrue(canvas.getAutoSelectSprites());
    assertFalse(history.hasUndoState(1));
  }

  @Test
  public void dispatchedEventReachesTheHandlerOfTheAccessor() {
    StateHandler stateHandler = newStateHandler();
    HistoryState history = stateHandler.getStateModel(HistoryState.class);
    // Here the change comes before registering, and the save below still yields an undo step for
    // the new source to clear.
    stateHandler.getSettingsModel(CanvasSettings.class).setAutoSelectSprites(false);
    history.registerHistoryClasses(1, CANVAS);
    history.save(1, CANVAS);

    // A new source dispatches LoadSettings.SOURCE; $HistoryState_EventAccessor maps it to
    // onSourceInfoChanged, which drops the history.
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.parse("file:///sdcard/next.jpg"));

    assertFalse(history.hasUndoState(1));
  }

  @Test
  public void aCallbackOnAModelOfTheSettingsListHearsItsEvent() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    LoadSettings load = settingsList.getSettingsModel(LoadSettings.class);
    List<String> heard = new ArrayList<>();
    load.addCallback(heard::add);

    load.setSource(Uri.parse("file:///sdcard/next.jpg"));

    // Exactly one event is expected for a single setSource: SOURCE and nothing else.
    assertEquals(Arrays.asList(LoadSettings.Event.SOURCE), heard);
    settingsList.release();
  }

  @Test
  public void settingsListIsParcelledAndRestored() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    // A non-default value that the restored CanvasSettings must carry.
    settingsList.getSettingsModel(CanvasSettings.class).setMoveSpritesWithoutSelection(true);
    // SDK_INIT filled the sticker lists; a personal sticker joins them as its own category.
    settingsList.getSettingsModel(UiConfigSticker.class)
        .addToPersonalStickerList(new ImageStickerItem("imgly_sticker_mine", null));

    Parcel parcel = Parcel.obtain();
    settingsList.writeToParcel(parcel, 0);
    // Rewinds the parcel so the creator reads from its first byte.
    parcel.setDataPosition(0);
    PhotoEditorSettingsList restored = PhotoEditorSettingsList.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    CanvasSettings canvas = restored.getSettingsModel(CanvasSettings.class);
    // A different instance shows that the settings were rebuilt from the parcel and not shared.
    assertNotSame(settingsList.getSettingsModel(CanvasSettings.class), canvas);
    assertTrue(canvas.getMoveSpritesWithoutSelection());
    // The untouched autoSelectSprites is still true after the round trip.
    assertTrue(canvas.getAutoSelectSprites());
    assertEquals(settingsList.getProduct(), restored.getProduct());
    UiConfigSticker sticker = restored.getSettingsModel(UiConfigSticker.class);
    StickerCategoryItem personal =
        (StickerCategoryItem) sticker.getStickerList(UiConfigSticker.PERSONAL_STICKER_CATEGORY_ID);
    assertEquals("imgly_sticker_mine", personal.getStickerList().get(0).getId());
    // The shapes category is still a category item, so the lists filled at SDK init survive as
    // well.
    assertTrue(sticker.getStickerList("imgly_sticker_category_shapes") instanceof StickerCategoryItem);
    restored.release();
    settingsList.release();
  }
}
