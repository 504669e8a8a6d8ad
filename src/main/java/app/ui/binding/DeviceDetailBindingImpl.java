/*
 * Implements the device detail binding by tracking pending work in the mDirtyFlags bit mask.
 * setDevice sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads and clears the mask
 * under a lock, then copies the device's name and update text into two text views when either bit
 * was set. The constructor resolves views from the array built by mapBindings, clears their tags
 * and invalidates everything, so the first pass always writes the views. Reads and writes of the
 * mask synchronize on the instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.model.Device;

public class DeviceDetailBindingImpl extends DeviceDetailBinding {
	// -- Inclusões e views com ID --
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Places imageView at slot 3 and name_text at slot 4 of the array mapBindings returns,
		// matching the indices the second constructor reads.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.imageView, 3);
		sViewsWithIds.put(R.id.name_text, 4);
	}

	// -- Estado interno --
	public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public DeviceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the length of the bindings array, covering the indices 0 to 4 that the next
		// constructor casts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	public DeviceDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0,
				(ImageView) bindings[3],        // imageView
				(ConstraintLayout) bindings[0], // root layout
				(TextView) bindings[4],         // nameText
				(TextView) bindings[1],         // updatedText
				(TextView) bindings[2]          // modelText
		);

		// Nunca define listener personalizado – apenas seta tags vazias
		layout.setTag(null);
		updatedText.setTag(null);
		modelText.setTag(null);

		// Associates this binding with the root view so the view can later be resolved back to
		// this instance.
		setRootTag(root);
		// Replaces the initial all-ones mask with 0x2 and requests a rebind. The first
		// executeBindings therefore passes the 0x3 test even if no device was ever set.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return (mDirtyFlags != 0);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// After this, a setDevice ORs in 0x1, giving 0x3; either bit alone is enough to
			// refresh the texts.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// variable id 1 is the device
		return switch (variableId) {
			// Only variable id 1 is accepted, and value must be a Device or null or the cast
			// throws. Any other id returns false so the caller knows it was not handled.
			case 1 -> {
				setDevice((Device) value);
				yield true;
			}

			default -> false;
		};
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so field changes never mark the binding dirty.
		return false;
	}

	@Override
	public void executeBindings() {
		Device dev;
		String name = null;
		String updated = null;
		long dirty;

		synchronized (this) {
			// Taking and zeroing the flags in one synchronized step means a setDevice that arrives
			// during this pass sets a fresh bit. That bit is handled by the next pass instead of
			// being cleared here.
			dirty = mDirtyFlags;
			mDirtyFlags = 0;
		}

		dev = mDevice;

		// With a null device, name and updated stay null, and the texts are still written below,
		// so both views are cleared.
		if ((dirty & 0x3L) != 0 && dev != null) {
			name = dev.getName();
			updated = dev.getUpdatedOn();
		}

		if ((dirty & 0x3L) != 0) {
			TextViewBindingAdapter.setText(updatedText, updated);
			TextViewBindingAdapter.setText(modelText, name);
		}
	}

	@Override
	public void setDevice(@Nullable Device device) {
		this.mDevice = device;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies property-change listeners for id 1, the same id setVariable accepts, before
		// scheduling the rebind.
		notifyPropertyChanged(1);
		super.requestRebind();
	}
}
