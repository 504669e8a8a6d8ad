package ly.img.android.pesdk.backend.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter that rejects emoji and other symbol characters.
 */
public final class EmojiInputFilter implements InputFilter {
  /**
   * Any surrogate or other-symbol char in the inserted range rejects the whole insertion.
   */
  @Override
  public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dStart,
                                   int dEnd) {
    return TextInBoundsDrawer.filterEmoji(charSequence, start, end, spanned, dStart, dEnd);
  }
}
