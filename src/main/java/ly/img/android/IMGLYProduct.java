/*
 * Maps each editor product to its own static entry points. UNKNOWN stands for the absence of a
 * session and answers every call with nothing.
 */
package ly.img.android;

/** The product a settings list belongs to; each asks its own licence. */
public enum IMGLYProduct {
  PESDK,
  VESDK,
  UNKNOWN;

  /**
   * Delegates to the product's own class; UNKNOWN covers no feature.
   */
  public boolean hasFeature(Feature feature) {
    switch (this) {
      case PESDK:
        return ly.img.android.PESDK.hasFeature(feature);
      case VESDK:
        return ly.img.android.VESDK.hasFeature(feature);
      default:
        return false;
    }
  }

  /**
   * UNKNOWN has nothing to save, so the call does nothing.
   */
  public void saveEdit() {
    switch (this) {
      case PESDK:
        ly.img.android.PESDK.saveEdit();
        break;
      case VESDK:
        ly.img.android.VESDK.saveEdit();
        break;
      default:
        break;
    }
  }

  /** The product of the editor session the context belongs to, UNKNOWN outside a session. */
  public static IMGLYProduct getProductOfContext(android.content.Context context) {
    try {
      // When no state handler is found for the context, the thrown StateHandlerNotFoundException
      // becomes UNKNOWN instead of escaping.
      return ly.img.android.pesdk.backend.model.state.manager.StateHandler.findInViewContext(context).getProduct();
    } catch (ly.img.android.pesdk.backend.model.state.manager.StateHandler.StateHandlerNotFoundException e) {
      return UNKNOWN;
    }
  }
}
