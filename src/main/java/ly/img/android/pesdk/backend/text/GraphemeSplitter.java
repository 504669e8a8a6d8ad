/*
 * Static helper over java.text.BreakIterator's character instance for the default locale; the
 * private constructor prevents instances.
 */
package ly.img.android.pesdk.backend.text;

import java.text.BreakIterator;
import java.util.List;

/** Finds where a text may be split without cutting a character (grapheme cluster) apart. */
public final class GraphemeSplitter {

  private GraphemeSplitter() {}

  /** Fills breaks with every boundary of text in order, from 0 to its length. */
  public static void findBreaks(String text, List<Integer> breaks) {
    // Earlier contents are discarded; an empty text yields only the boundary 0.
    breaks.clear();
    BreakIterator iterator = BreakIterator.getCharacterInstance();
    iterator.setText(text);
    // Worked: "ab" gives 0, 1, 2.
    for (int boundary = iterator.first(); boundary != BreakIterator.DONE; boundary = iterator.next()) {
      breaks.add(boundary);
    }
  }
}
