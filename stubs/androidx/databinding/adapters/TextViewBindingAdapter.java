// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters AAR, not on
// Maven Central): only setText, the member the generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
  private TextViewBindingAdapter() {}

  /** Sets the text unless the view already shows the same characters, so the cursor and spans stay. */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == old || (text == null && old.length() == 0)) {
      return;
    }
    // This also skips Spanned text that differs only in its spans, which the library would set.
    if (text != null && TextUtils.equals(text, old)) {
      return;
    }
    view.setText(text);
  }
}
