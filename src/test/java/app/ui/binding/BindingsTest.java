/*
 * Robolectric checks of three kinds of binding. PhoneInputBinding and PinCodeBinding are inflated
 * by layout number and must find every view. AccountCardBinding.bind must name the first missing
 * child. DeviceDetailBinding must write a Device into its text views. All inflation uses a
 * Material Components theme so that Material widgets in the layouts can resolve their attributes.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.model.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  private static LayoutInflater inflater() {
    Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
    return LayoutInflater.from(themed);
  }

  @Test
  public void numericIdBindingInflatesItsLayoutAndFindsEveryView() {
    // The code names the layout and its views by number: the resources must carry those numbers.
    assertEquals(2131558495, R.layout.phone_input);
    PhoneInputBinding phone = PhoneInputBinding.inflate(inflater());
    assertSame(phone.getRoot(), phone.rootView);
    assertNotNull(phone.countryPicker);
    assertEquals(R.id.phone_input, phone.phoneInput.getId());

    PinCodeBinding pin = PinCodeBinding.inflate(inflater());
    assertEquals(R.id.pin_view, pin.pinView.getId());
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // Inflating without a parent and then removing one child produces a tree that lacks
    // first_icon_view.
    View root = inflater().inflate(R.layout.account_card, null, false);
    ((ViewGroup) root).removeView(root.findViewById(R.id.first_icon_view));
    NullPointerException e = assertThrows(NullPointerException.class, () -> AccountCardBinding.bind(root));
    // Only the message's end is compared, because the resource name carries the package prefix;
    // passing the message as the assertion text shows it on failure.
    assertTrue(e.getMessage(), e.getMessage().endsWith("id/" + root.getResources().getResourceEntryName(R.id.first_icon_view)));
  }

  @Test
  public void dataBindingWritesTheDeviceIntoItsViews() {
    DeviceDetailBinding binding = DeviceDetailBinding.inflate(inflater());
    // inflate returns the Impl subclass, which performs the pending writes.
    assertTrue(binding instanceof DeviceDetailBindingImpl);
    binding.setDevice(new Device("2024-05-01", "ANDROID", "fp", "Pixel", "14", "sn", true));
    binding.executePendingBindings();
    assertEquals("2024-05-01", binding.updatedText.getText().toString());
    assertEquals("Pixel", binding.modelText.getText().toString());
    // Binding an already bound root returns the existing binding, because data binding keeps it
    // attached to the root view.
    assertSame(binding, DeviceDetailBinding.bind(binding.getRoot()));
  }
}
