/*
 * Tests two recovery-screen pieces under Robolectric: the screen's navigation arguments and the
 * confirmation dialog fragment. The arguments test round-trips the class through a Bundle and
 * checks that a Bundle without the required flag is refused. Each dialog test builds a real
 * FragmentActivity, shows the fragment through its support fragment manager and drains the main
 * looper, so the fragment's view exists before its buttons are found and clicked. The callbacks
 * append to a shared list, so both the order and the number of calls can be asserted.
 */
package app.ui.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoveryDialogAndArgsTest {

  @Test
  public void argsSurviveTheBundleAndRequireTheOnboardingFlag() {
    // The equality check below holds only if the class's equals compares every field that toBundle
    // writes and fromBundle reads back.
    RegenerateRecoveryFragmentArgs args = new RegenerateRecoveryFragmentArgs(true, "2024-05-01");
    assertEquals(args, RegenerateRecoveryFragmentArgs.fromBundle(args.toBundle()));
    // An empty Bundle has none of the arguments, so fromBundle throws instead of falling back to a
    // default.
    assertThrows(IllegalArgumentException.class, () -> RegenerateRecoveryFragmentArgs.fromBundle(new Bundle()));
  }

  @Test
  public void confirmRunsTheActionThenTheDismissCallbackAndDestructiveIsRed() {
    // setup() takes the activity through create, start and resume, which a fragment needs before
    // it can be shown on it.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    List<String> calls = new ArrayList<>();
    // Kotlin function types seen from Java must return Unit, hence Unit.INSTANCE; the title here
    // is null, which the assertion below ties to a hidden title view.
    CustomM3ConfirmationDialogFragment dialog = new CustomM3ConfirmationDialogFragment(
        () -> { calls.add("confirm"); return Unit.INSTANCE; },
        () -> { calls.add("dismiss"); return Unit.INSTANCE; },
        null, "A new key replaces the old one.", "Regenerate", "Cancel", true, false, true);
    dialog.show(activity.getSupportFragmentManager(), "confirm");
    // show() only schedules a fragment transaction; idling the main looper runs it, so
    // requireView() below has a view to return.
    shadowOf(Looper.getMainLooper()).idle();

    View root = dialog.requireView();
    TextView confirm = root.findViewById(com.zenvotro.zunucamera.R.id.text_view_confirm);
    assertEquals(View.GONE, root.findViewById(com.zenvotro.zunucamera.R.id.text_view_title).getVisibility());
    // The confirm button's text takes the confirm_destructive colour when the dialog is built as
    // destructive.
    assertEquals(activity.getColor(com.zenvotro.zunucamera.R.color.confirm_destructive), confirm.getCurrentTextColor());

    confirm.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The confirm action must be the first recorded call; the dismiss callback is only required to
    // appear, not counted.
    assertEquals("confirm", calls.get(0));
    assertTrue(calls.contains("dismiss"));
  }

  @Test
  public void cancelRunsTheDismissCallbackOnce() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    List<String> calls = new ArrayList<>();
    CustomM3ConfirmationDialogFragment dialog = new CustomM3ConfirmationDialogFragment(
        () -> { calls.add("confirm"); return Unit.INSTANCE; },
        () -> { calls.add("dismiss"); return Unit.INSTANCE; },
        "Reset account?", "All your data is deleted.", "Reset", "Cancel", true, false, true);
    dialog.show(activity.getSupportFragmentManager(), "confirm");
    shadowOf(Looper.getMainLooper()).idle();

    dialog.requireView().findViewById(com.zenvotro.zunucamera.R.id.text_view_cancel).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The whole list must be exactly one dismiss: confirm never runs on cancel, and dismissing the
    // dialog does not fire the callback a second time.
    assertEquals(List.of("dismiss"), calls);
  }
}
