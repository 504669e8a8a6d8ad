// Stand-in for the mapper that the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl):
// it names this app's data-binding layouts, found by the tag their root carries, and builds their bindings.
package androidx.databinding;

import android.view.View;

import app.ui.binding.DeviceDetailBindingImpl;
import app.ui.binding.OverlayBinding;

final class DataBinderMapperImpl {
  ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This stub ignores layoutId and chooses by tag alone. The generated mapper first looks
    // layoutId up and returns null if it is unknown.
    switch (tag.toString()) {
      case "layout/device_detail_0":
        return new DeviceDetailBindingImpl(component, view);
      case "layout/image_text_0":
        return new OverlayBinding(component, view);
      default:
        throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
    }
  }
}
