package ly.img.android;

/** The product a settings list belongs to; each asks its own licence. */
public enum IMGLYProduct {
  PESDK,
  VESDK,
  UNKNOWN;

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
}
