/*
 * Abstract data-binding class for the device_detail layout. It exposes five child views and a
 * bindable Device variable, and the concrete subclass implements setDevice and the view refresh.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the device_detail layout id. When the caller passes no component, DataBindingUtil's default
 * component is used. The instance returned is whichever subclass the data-binding runtime maps to
 * that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.model.Device;

public abstract class DeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameText;

  /**
   * Written by the subclass setDevice and read by getDevice. It may be null, in which case the
   * bound text views are set to null.
   */
  @Bindable
  public Device mDevice;

  @NonNull
  public final TextView updatedText;

  @NonNull
  public final TextView modelText;

  public DeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout layout, TextView nameText, TextView updatedText,
      TextView modelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layout = layout;
    this.nameText = nameText;
    this.updatedText = updatedText;
    this.modelText = modelText;
  }

  /**
   * Implementations store the device, mark it dirty and schedule a rebind. The views change only
   * when the pending bindings run.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with a null parent and no attach, through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_detail, null, false, component);
  }

  public static DeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the data-binding runtime mapping the device_detail layout id to a
    // subclass of this type.
    return (DeviceDetailBinding)ViewDataBinding.bind(component, view, R.layout.device_detail);
  }
}
