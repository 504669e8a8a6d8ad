/*
 * Binds the scanner screen layout to a CodeScannerView and two text views. The inflate overloads
 * inflate the layout and pass it to bind, and bind finds the three children by ID in order. The
 * result is either a complete binding or an exception naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.budiyev.android.codescanner.CodeScannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView statusView;

  /**
   * Stores the references as given; null checks belong to bind.
   */
  public QrScannerBinding(@NonNull ConstraintLayout rootView, @NonNull CodeScannerView scannerView,
      @NonNull TextView hintView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.hintView = hintView;
    this.statusView = statusView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the branch below decides attachment and the root is
    // always what gets bound.
    View root = inflater.inflate(2131558477, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the message after the block names the failed view.
    int id;
    // The first lookup that returns null breaks out and skips construction.
    missingId: {
      id = 2131362604;
      CodeScannerView scannerView = (CodeScannerView) ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = 2131362740;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = 2131362741;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new QrScannerBinding((ConstraintLayout) rootView, scannerView, hintView, statusView);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
