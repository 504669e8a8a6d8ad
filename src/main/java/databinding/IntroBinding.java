/*
 * Holds fixed references to the four views of the intro screen. Both inflate overloads end in
 * bind, which looks up skip, pager, tabs and next button in that order inside a labeled block. The
 * first missing id breaks out and becomes a NullPointerException naming it; otherwise the private
 * constructor receives all four with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenvotro.zunucamera.R;

/**
 * Binds intro: the first-run pages, their tab dots, Skip and Next; each view is required.
 */
public final class IntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button nextButton;

  /**
   * Called only from bind after all four lookups returned views, so no field is null.
   */
  private IntroBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewSkip,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.textViewSkip = textViewSkip;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and carries the id last tried; with tab_layout and next_button both
    // missing, the third lookup breaks and the message names tab_layout.
    missingId: {
      id = R.id.text_view_skip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new IntroBinding((LinearLayout) rootView, textViewSkip, viewPager, tabLayout, nextButton);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
