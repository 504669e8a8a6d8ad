/*
 * Drives LayerListSettings through adding, reordering, selecting and removing layers, using a
 * minimal layer subclass. The test then checks that history undo and redo restore whole snapshots
 * of the layer list, not single operations.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class LayerListSettingsTest {

  /** The smallest layer kept in an edit. */
  public static class PlainLayer extends AbsLayerSettings {
    /**
     * Every PlainLayer returns the same shared DUMMY_LAYER, so no real drawing layer is built.
     */
    @Override
    public LayerI createLayer() {
      return DUMMY_LAYER;
    }

    @Override
    public String getLayerToolId() {
      // No tool id is given, so the layer opens no tool panel.
      return null;
    }

    @Override
    public boolean isSingleton() {
      // Not a singleton, so several PlainLayer instances can sit in the list at once.
      return false;
    }
  }

  @Test
  public void layersAreAddedOrderedSelectedRemovedAndRevertedThroughTheHistory() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    LayerListSettings layers = stateHandler.getSettingsModel(LayerListSettings.class);
    HistoryState history = stateHandler.getStateModel(HistoryState.class);
    Class<?>[] list = {LayerListSettings.class};
    // Registering captures the empty initial list, which undo goes back to later.
    history.registerHistoryClasses(1, list);
    assertFalse(layers.hasNonDefaults());

    PlainLayer a = new PlainLayer();
    PlainLayer b = new PlainLayer();
    PlainLayer c = new PlainLayer();
    layers.addLayer(a);
    layers.addLayer(b);
    layers.bringLayerToFront(a);
    // The list runs from bottom to top: bringing a to the front moves it after b, to the last
    // slot, which isLayerAtTop confirms.
    assertEquals(Arrays.asList(b, a), layers.getLayerSettingsList());
    assertTrue(layers.isLayerAtTop(a));

    // Adding with selection also puts the new layer into edit mode.
    layers.addAndSelectLayer(c);
    assertSame(c, layers.getSelected());
    assertTrue(c.isInEditMode());
    // The snapshot holds the order b, a, c.
    history.save(1, list);

    // Removing the selected layer clears the selection and ends its edit mode.
    layers.removeLayer(c);
    assertNull(layers.getSelected());
    assertFalse(c.isInEditMode());
    assertEquals(Arrays.asList(b, a), layers.getLayerSettingsList());
    assertTrue(layers.hasNonDefaults());

    // Undo returns to the registered empty state, not to the state just before the removal, since
    // the removal was never saved.
    history.undo(1);
    assertEquals(Arrays.asList(), layers.getLayerSettingsList());
    history.redo(1);
    // Redo brings back the saved snapshot, so c returns although it was removed after the save.
    assertEquals(Arrays.asList(b, a, c), layers.getLayerSettingsList());
  }
}
