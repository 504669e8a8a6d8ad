/*
 * Holds fixed references to the twenty views of the QR and key sign-in layout. inflate always goes
 * through bind, which looks each view up by id in field order inside a labeled block and passes
 * them with the root to the private constructor only when every lookup succeeded. The first null
 * lookup breaks out of the block, and the code after it turns the id last tried into a
 * NullPointerException message. Several field names differ from their ids, so the id string in
 * bind is the reliable link to the layout file. The object holds no other state and is not changed
 * after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvotro.zunucamera.R;

/**
 * Binds fragment_sign_in_qr: the QR tab (this device's code) and the key tab (login file and password); each view is required.
 */
public final class FragmentSignInQrBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView tabQr;

  @NonNull
  public final TextView tabKey;

  /**
   * Despite its name this is a FrameLayout, found under id qr_layout_qr.
   */
  @NonNull
  public final FrameLayout constraintLayoutQR;

  @NonNull
  public final ImageView imageViewQR;

  /**
   * Spinner at qr_loading for the QR tab, separate from proceedLoading, which is the view at
   * qr_unlock_loading.
   */
  @NonNull
  public final ProgressBar proceedLoadingQR;

  @NonNull
  public final LinearLayout layoutKey;

  @NonNull
  public final TextView textViewKeyTitle;

  /**
   * Field names say recovery where ids say key: this is the view with id qr_layout_without_key,
   * and layoutWithRecovery the one with qr_layout_with_key.
   */
  @NonNull
  public final LinearLayout layoutWithoutRecovery;

  @NonNull
  public final Button buttonImport;

  @NonNull
  public final LinearLayout layoutWithRecovery;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewCreatedOn;

  @NonNull
  public final ImageView buttonClearKey;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imageViewTogglePassword;

  @NonNull
  public final Button buttonUnlock;

  @NonNull
  public final ProgressBar proceedLoading;

  @NonNull
  public final TextView textViewNeedHelp;

  /**
   * Called only from bind after all twenty lookups returned views, so no field is ever null.
   */
  private FragmentSignInQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBack,
      @NonNull TextView textViewInfo,
      @NonNull TextView tabQr,
      @NonNull TextView tabKey,
      @NonNull FrameLayout constraintLayoutQR,
      @NonNull ImageView imageViewQR,
      @NonNull ProgressBar proceedLoadingQR,
      @NonNull LinearLayout layoutKey,
      @NonNull TextView textViewKeyTitle,
      @NonNull LinearLayout layoutWithoutRecovery,
      @NonNull Button buttonImport,
      @NonNull LinearLayout layoutWithRecovery,
      @NonNull TextView textViewFileName,
      @NonNull TextView textViewCreatedOn,
      @NonNull ImageView buttonClearKey,
      @NonNull EditText etPassword,
      @NonNull ImageView imageViewTogglePassword,
      @NonNull Button buttonUnlock,
      @NonNull ProgressBar proceedLoading,
      @NonNull TextView textViewNeedHelp) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textViewInfo = textViewInfo;
    this.tabQr = tabQr;
    this.tabKey = tabKey;
    this.constraintLayoutQR = constraintLayoutQR;
    this.imageViewQR = imageViewQR;
    this.proceedLoadingQR = proceedLoadingQR;
    this.layoutKey = layoutKey;
    this.textViewKeyTitle = textViewKeyTitle;
    this.layoutWithoutRecovery = layoutWithoutRecovery;
    this.buttonImport = buttonImport;
    this.layoutWithRecovery = layoutWithRecovery;
    this.textViewFileName = textViewFileName;
    this.textViewCreatedOn = textViewCreatedOn;
    this.buttonClearKey = buttonClearKey;
    this.etPassword = etPassword;
    this.imageViewTogglePassword = imageViewTogglePassword;
    this.buttonUnlock = buttonUnlock;
    this.proceedLoading = proceedLoading;
    this.textViewNeedHelp = textViewNeedHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant return type lets callers use the LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentSignInQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_sign_in_qr, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInQrBinding bind(@NonNull View rootView) {
    // Left unassigned: every path leaving the block below has set it first, so the compiler
    // accepts its use after the block.
    int id;
    // A break from this labeled block skips the return and falls through to the error code,
    // carrying whichever id was last assigned. Lookups run in field order, so with both qr_image
    // and qr_need_help absent the message names qr_image, the sixth lookup, and the twentieth is
    // never tried.
    missingId: {
      id = R.id.qr_button_back;
      // Yields null when no view under the root carries the id; a view of the wrong class throws
      // ClassCastException on assignment instead of taking the break.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }
      id = R.id.qr_text_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }
      id = R.id.qr_tab_qr;
      TextView tabQr = ViewBindings.findChildViewById(rootView, id);
      if (tabQr == null) {
        break missingId;
      }
      id = R.id.qr_tab_key;
      TextView tabKey = ViewBindings.findChildViewById(rootView, id);
      if (tabKey == null) {
        break missingId;
      }
      id = R.id.qr_layout_qr;
      FrameLayout constraintLayoutQR = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutQR == null) {
        break missingId;
      }
      id = R.id.qr_image;
      ImageView imageViewQR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQR == null) {
        break missingId;
      }
      id = R.id.qr_loading;
      ProgressBar proceedLoadingQR = ViewBindings.findChildViewById(rootView, id);
      if (proceedLoadingQR == null) {
        break missingId;
      }
      id = R.id.qr_layout_key;
      LinearLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }
      id = R.id.qr_key_title;
      TextView textViewKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeyTitle == null) {
        break missingId;
      }
      id = R.id.qr_layout_without_key;
      LinearLayout layoutWithoutRecovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutRecovery == null) {
        break missingId;
      }
      id = R.id.qr_button_import;
      Button buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }
      id = R.id.qr_layout_with_key;
      LinearLayout layoutWithRecovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithRecovery == null) {
        break missingId;
      }
      id = R.id.qr_file_name;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }
      id = R.id.qr_created_on;
      TextView textViewCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedOn == null) {
        break missingId;
      }
      id = R.id.qr_button_clear_key;
      ImageView buttonClearKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearKey == null) {
        break missingId;
      }
      id = R.id.qr_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.qr_toggle_password;
      ImageView imageViewTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTogglePassword == null) {
        break missingId;
      }
      id = R.id.qr_button_unlock;
      Button buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }
      id = R.id.qr_unlock_loading;
      ProgressBar proceedLoading = ViewBindings.findChildViewById(rootView, id);
      if (proceedLoading == null) {
        break missingId;
      }
      id = R.id.qr_need_help;
      TextView textViewNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNeedHelp == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root itself must be a LinearLayout or this
      // cast throws.
      return new FragmentSignInQrBinding((LinearLayout) rootView, buttonBack, textViewInfo, tabQr, tabKey, constraintLayoutQR, imageViewQR, proceedLoadingQR, layoutKey, textViewKeyTitle, layoutWithoutRecovery, buttonImport, layoutWithRecovery, textViewFileName, textViewCreatedOn, buttonClearKey, etPassword, imageViewTogglePassword, buttonUnlock, proceedLoading, textViewNeedHelp);
    }
    // Resolves the numeric id to its full resource name, for example one ending in id/qr_password,
    // so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, and the binding is never
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
