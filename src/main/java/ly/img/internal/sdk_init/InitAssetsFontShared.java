/*
 * Calling init here does nothing with the holder, null or not: no asset is added and no state
 * changes.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/** An init step of SDK_INIT for a module that registers no tool panel: its assets come from InitUiAll's packs. */
final class InitAssetsFontShared {
  public InitAssetsFontShared() {}

  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
