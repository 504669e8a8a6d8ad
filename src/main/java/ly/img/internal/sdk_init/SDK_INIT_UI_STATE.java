/*
 * Initializes the same initializer classes as SDK_INIT, in the same order, without needing a
 * settings holder, so only their static blocks run and no init method is called.
 */
package ly.img.internal.sdk_init;

public class SDK_INIT_UI_STATE {
  // Loads and initializes the class so that its static block runs; a missing class is ignored.
  private static <T> void forceInit(Class<T> clazz) {
    try {
      // A class literal alone does not run static initializers, so forName with initialize set to
      // true is what triggers them; a class that is already initialized is not initialized again.
      Class.forName(clazz.getName(), true, clazz.getClassLoader());
    } catch (ClassNotFoundException e) {
    }
  }

  /**
   * Calling this after SDK_INIT, or before it, repeats no registration.
   */
  public static void init() {
    forceInit(InitUiSticker.class);
    forceInit(InitUiAdjustments.class);
    forceInit(InitAssetsStickerAnimated.class);
    forceInit(InitUiFocus.class);
    forceInit(InitBackendTextDesign.class);
    forceInit(InitUiBrush.class);
    forceInit(InitBackendOverlay.class);
    forceInit(InitAssetsFontsTextDesign.class);
    forceInit(InitAssetsStickerShape.class);
    forceInit(InitAssetsFrameBasic.class);
    forceInit(InitAssetsFontShared.class);
    forceInit(InitUiFrame.class);
    forceInit(InitBackendSmartSticker.class);
    forceInit(InitUiOverlay.class);
    forceInit(InitUiCore.class);
    forceInit(InitAssetsFontBasic.class);
    forceInit(InitUiVideoTrim.class);
    forceInit(InitUiText.class);
    forceInit(InitUiFilter.class);
    forceInit(InitAssetsStickerEmoticons.class);
    forceInit(InitUiTextDesign.class);
    forceInit(InitUiSpriteDuration.class);
    forceInit(InitAssetsFilterBasic.class);
    forceInit(InitUiTransform.class);
    forceInit(InitUiAll.class);
    forceInit(InitBackendFrame.class);
    forceInit(InitAssetsFontSmartSticker.class);
    forceInit(InitAssetsOverlayBasic.class);
  }

}
