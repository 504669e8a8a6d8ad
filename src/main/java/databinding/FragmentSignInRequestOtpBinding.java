/*
 * Holds fixed references to the twelve views of the sign-in screen where an e-mail address or a
 * mobile number with country code is entered. Both inflate overloads end in bind, which resolves
 * each view by id in field order inside a labeled block and builds the object only when all are
 * found. The first absent id breaks out and becomes a NullPointerException naming that id. Field
 * types in bind decide the class each layout entry must have, and a mismatch surfaces as
 * ClassCastException rather than the missing-view message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;
import com.zenvotro.zunucamera.R;

/**
 * Binds fragment_sign_in_request_otp: the sign-in entry with e-mail or mobile input; each view is required.
 */
public final class FragmentSignInRequestOtpBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class at sign_in_touch_optimizer binds without a cast
   * failure.
   */
  @NonNull
  public final View touchOptimizer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvEmailType;

  @NonNull
  public final TextView tvPhoneNumberType;

  @NonNull
  public final EditText emailIdText;

  @NonNull
  public final LinearLayout inputLayoutMobile;

  @NonNull
  public final LinearLayout countryPickerLayout;

  /**
   * Country code picker widget; a different class at sign_in_ccp throws ClassCastException in bind
   * instead of the missing-view error.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText editTextPhone;

  /**
   * A FrameLayout rather than a Button, at sign_in_btn_otp; proceedTextView and proceedLoading are
   * bound as separate fields.
   */
  @NonNull
  public final FrameLayout btnOtp;

  @NonNull
  public final TextView proceedTextView;

  /**
   * Lottie animation view at sign_in_proceed_loading.
   */
  @NonNull
  public final LottieAnimationView proceedLoading;

  /**
   * Called only from bind after all twelve lookups returned views, so no field is null.
   */
  private FragmentSignInRequestOtpBinding(@NonNull FrameLayout rootView,
      @NonNull View touchOptimizer,
      @NonNull ImageView backButton,
      @NonNull TextView tvEmailType,
      @NonNull TextView tvPhoneNumberType,
      @NonNull EditText emailIdText,
      @NonNull LinearLayout inputLayoutMobile,
      @NonNull LinearLayout countryPickerLayout,
      @NonNull CountryCodePicker ccp,
      @NonNull EditText editTextPhone,
      @NonNull FrameLayout btnOtp,
      @NonNull TextView proceedTextView,
      @NonNull LottieAnimationView proceedLoading) {
    this.rootView = rootView;
    this.touchOptimizer = touchOptimizer;
    this.backButton = backButton;
    this.tvEmailType = tvEmailType;
    this.tvPhoneNumberType = tvPhoneNumberType;
    this.emailIdText = emailIdText;
    this.inputLayoutMobile = inputLayoutMobile;
    this.countryPickerLayout = countryPickerLayout;
    this.ccp = ccp;
    this.editTextPhone = editTextPhone;
    this.btnOtp = btnOtp;
    this.proceedTextView = proceedTextView;
    this.proceedLoading = proceedLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Covariant return gives callers the FrameLayout type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSignInRequestOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRequestOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_sign_in_request_otp, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRequestOtpBinding bind(@NonNull View rootView) {
    // Set before every exit from the block below, so the error code always reads an assigned id.
    int id;
    // A break skips the return and carries the id last tried. If sign_in_ccp and
    // sign_in_phone_text are both missing, the eighth lookup breaks first and the message names
    // sign_in_ccp.
    missingId: {
      id = R.id.sign_in_touch_optimizer;
      // Null means no view under the root has this id; the check order below matches the field
      // order.
      View touchOptimizer = ViewBindings.findChildViewById(rootView, id);
      if (touchOptimizer == null) {
        break missingId;
      }
      id = R.id.sign_in_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.sign_in_email_type;
      TextView tvEmailType = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailType == null) {
        break missingId;
      }
      id = R.id.sign_in_phone_type;
      TextView tvPhoneNumberType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberType == null) {
        break missingId;
      }
      id = R.id.sign_in_email_text;
      EditText emailIdText = ViewBindings.findChildViewById(rootView, id);
      if (emailIdText == null) {
        break missingId;
      }
      id = R.id.sign_in_input_layout_mobile;
      LinearLayout inputLayoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobile == null) {
        break missingId;
      }
      id = R.id.sign_in_country_picker_layout;
      LinearLayout countryPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerLayout == null) {
        break missingId;
      }
      id = R.id.sign_in_ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.sign_in_phone_text;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }
      id = R.id.sign_in_btn_otp;
      FrameLayout btnOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtp == null) {
        break missingId;
      }
      id = R.id.sign_in_proceed_text;
      TextView proceedTextView = ViewBindings.findChildViewById(rootView, id);
      if (proceedTextView == null) {
        break missingId;
      }
      id = R.id.sign_in_proceed_loading;
      LottieAnimationView proceedLoading = ViewBindings.findChildViewById(rootView, id);
      if (proceedLoading == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeed; the root must be a FrameLayout for this
      // cast.
      return new FragmentSignInRequestOtpBinding((FrameLayout) rootView, touchOptimizer, backButton, tvEmailType, tvPhoneNumberType, emailIdText, inputLayoutMobile, countryPickerLayout, ccp, editTextPhone, btnOtp, proceedTextView, proceedLoading);
    }
    // Resolves the numeric id to its full resource name, for example one ending in id/sign_in_ccp,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
