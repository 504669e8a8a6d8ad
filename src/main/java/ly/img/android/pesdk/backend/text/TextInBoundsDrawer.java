package ly.img.android.pesdk.backend.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;

/**
 * Draws text into bounds and handles text wrapping.
 */
@AnyThread
public class TextInBoundsDrawer {
  /**
   * The default render font size.
   */
  public static final float
    DEFAULT_RENDER_FONT_SIZE = 1000f;
  /**
   * Sentinel stored in the FROM slot after the last valid row. Real line starts are never
   * negative, so loops stop at it.
   */
  private static final int
    END_MARKER = -1;
  /**
   * Column indices into each two-element marker row: the start is inclusive and the end exclusive.
   */
  private static final int FROM_MARKER = 0;
  private static final int TO_MARKER = 1;
  /**
   * Initial row count of each marker array, and the step by which updateSplitArraySize grows it.
   */
  private static final int DEFAULT_MARKER_BUFFER = 100;
  /**
   * Allow word breaking, even if the text contains no spaces (like japanese)
   */
  private boolean allowInWordBreak = true;
  /**
   * Use the real text width for text wrapping, if false will use the non graphical width
   */
  private boolean useRealWidth;
  /**
   * Lines split only at '\n', before any width wrapping. Rebuilt by calculateSplitMarker.
   */
  private int[][] fixedBreaksMarker = new int[DEFAULT_MARKER_BUFFER][2];
  /**
   * Rows after wrapping to width, filled by calculateStops. Read by draw and handed to the worker.
   */
  private int[][] dynamicBreaksMarker = new int[DEFAULT_MARKER_BUFFER][2];
  private TextPaint paint;
  private String text = "";
  private Paint.FontMetrics fontMetrics;
  private int width = 0;
  private int dynamicLineCount = 0;
  /**
   * The minimal horizontal padding.
   */
  private int minimalHorizontalPadding = 0;


  private WorkerSafe workerSafe = new WorkerSafe();

  @AnyThread
  public TextInBoundsDrawer() {
    this(null);
  }

  /**
   * Break positions of cachedText, reused by binarySearchSplit until the text changes.
   */
  private String cachedText = null;
  private ArrayList<Integer> cachedBreaks = new ArrayList<>();

  /**
   * Instantiates a new Text in bounds drawer.
   *
   * @param paint the paint used to render the text
   */
  @AnyThread
  public TextInBoundsDrawer(TextPaint paint) {
    // A null paint is replaced by a left-aligned default at DEFAULT_RENDER_FONT_SIZE, so paint is
    // never null after construction.
    if (paint == null) {
      paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(DEFAULT_RENDER_FONT_SIZE);
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setTypeface(Typeface.DEFAULT);
      paint.setAntiAlias(true);
      paint.setSubpixelText(true);
      paint.setHinting(Paint.HINTING_OFF);
    }

    this.paint = paint;
    width = 0;
  }


  /**
   * Reset bounds to fit size.
   *
   * @return the new width
   */
  @AnyThread
  public int resetBoundsToFitSize() {
    return resetBoundsToFitSize(Integer.MAX_VALUE);
  }

  /**
   * Reset bounds to fit size.
   *
   * @param maxWidth the maximal width of the bounds
   * @return the new width
   */
  @AnyThread
  public int resetBoundsToFitSize(final int maxWidth) {
    // For example, a fit size of 850 with a maxWidth of 600 gives 600.
    width = Math.min(calculateFitSize(), maxWidth);
    calculateStops();
    return width;
  }

  /**
   * Sets the string to render.
   *
   * @param text      the string to render
   * @param resetSize if true the width will be set to the length of the line that have the biggest width.
   */
  @AnyThread
  public void setText(String text, boolean resetSize) {
    setText(text, resetSize, null);
  }

  /**
   * Sets the string to render.
   *
   * @param text      the string to render
   * @param resetSize if true the width will be set to the length of the line that have the biggest width.
   * @param paint     the paint if null the last one will be used.
   */
  @AnyThread
  public void setText(String text, boolean resetSize, TextPaint paint) {
    this.text = text;
    // A new paint drops the cached font metrics. A null paint keeps the old paint and its metrics.
    if (paint != null) {
      this.fontMetrics = null;
      this.paint = paint;
    }
    invalidateSize(resetSize);
  }


  /**
   * A input filter to allow only valid text without emojis etc.
   *
   * @return the edit text filter emoji
   */
  public static InputFilter getEditTextFilterEmoji() {
    return new EmojiInputFilter();
  }


  /**
   * Filter emoji char sequence.
   *
   * @param charSequence the char sequence
   * @param start        the start
   * @param end          the end
   * @param spanned      the spanned
   * @param dstart       the dstart
   * @param dend         the dend
   * @return the char sequence
   */
  public static CharSequence filterEmoji(CharSequence charSequence, int start, int end, Spanned spanned, int dstart,
                                         int dend) {
    return containsEmojiInRange(charSequence, start, end, spanned, dstart, dend);
  }

  /**
   * Checks if the given string contains emoji or other symbol characters.
   *
   * @param charSequence The string to check
   * @param start        start index to check
   * @param end          end index to check
   * @param spanned      not used
   * @param dStart       not used
   * @param dEnd         not used
   * @return An empty replacement string if a symbol was found,
   * <code>null</code> otherwise
   */
  private static CharSequence containsEmojiInRange(CharSequence charSequence, int start,
                                                   int end, Spanned spanned, int dStart, int dEnd) {
    for (int i = start; i < end; i++) {
      // Checked per char, so any surrogate half, meaning every character outside the BMP, rejects
      // the input.
      int type = Character.getType(charSequence.charAt(i));
      if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
        // An empty replacement drops the whole inserted range, not just the offending char.
        return "";
      }
    }
    // Returning null accepts the input unchanged.
    return null;
  }

  /**
   * Checks if the given string contains emoji or other symbol characters.
   *
   * @param toCheck The string to check
   * @return True if any invalid symbol was found
   */
  public static boolean textContainsEmoji(String toCheck) {
    int len = toCheck.length();
    for (int i = 0; i < len; i++) {
      int type = Character.getType(toCheck.charAt(i));
      if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
        return true;
      }
    }
    return false;
  }

  /**
   * This method is used to find the breaking markers (the start and end pos) of all lines.
   */
  @AnyThread
  private int[][] calculateSplitMarker() {
    // Each row holds [start, end) of one '\n'-separated line, with the newline excluded. For
    // example, "ab\ncd" gives [0,2], [3,5], then the sentinel.
    int beginLine = 0;
    int markI = 0;
    int[] carrier;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '\n') {
        // if the fixedBreaksMarker is full
        if (markI >= fixedBreaksMarker.length) {
          fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
        }
        carrier = fixedBreaksMarker[markI];
        carrier[FROM_MARKER] = beginLine;
        carrier[TO_MARKER] = i;
        beginLine = i + 1;
        markI++;
      }
    }
    // Text ending in '\n' adds no trailing empty row. Empty text yields only the sentinel.
    if (beginLine < text.length()) {
      if (markI >= fixedBreaksMarker.length) {
        fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
      }
      carrier = fixedBreaksMarker[markI];
      carrier[FROM_MARKER] = beginLine;
      carrier[TO_MARKER] = text.length();
      markI++;
    }
    // The sentinel always needs its own row, so the array may grow even after the last line.
    if (markI >= fixedBreaksMarker.length) {
      fixedBreaksMarker = updateSplitArraySize(fixedBreaksMarker);
    }
    carrier = fixedBreaksMarker[markI];
    carrier[FROM_MARKER] = END_MARKER;

    return fixedBreaksMarker;
  }


  /**
   * Update the size of a split marker array
   *
   * @param oldList the old array that will be enlarged.
   * @return a new array with the elements of the previous array and a larger size.
   */
  @AnyThread
  public static int[][] updateSplitArraySize(int[][] oldList) {
    // Grows by DEFAULT_MARKER_BUFFER rows. The copy moves row references, so the existing rows are
    // reused rather than duplicated.
    int[][] newList = new int[oldList.length + DEFAULT_MARKER_BUFFER][2];

    System.arraycopy(oldList, 0, newList, 0, oldList.length);
    return newList;
  }

  @AnyThread
  private void invalidateSize(boolean resetSize) {
    // Order matters: fit size and wrapping both read fixedBreaksMarker, and wrapping uses the
    // width that resetSize may have just set.
    calculateSplitMarker();

    if (resetSize) {
      width = calculateFitSize();
    }

    calculateStops();
  }


  /**
   * Finds the next line break.
   */
  @AnyThread
  synchronized public int binarySearchSplit(String text, int beginLineStart, int overLineEnd) {
    // Synchronized because the break cache is shared across calls. Breaks are recomputed only when
    // the text differs from the cached one.
    if (!text.equals(cachedText)) {
      GraphemeSplitter.findBreaks(text, cachedBreaks);
      cachedText = text;
    }

    int breakLinePossib;
    int usedPartWidth;
    List<Integer> breaks = cachedBreaks;

    int start = 0;
    if (beginLineStart != 0) {
      // These are indices into breaks, not char offsets. The search starts at the entry after the
      // one equal to the line start.
      start = Collections.binarySearch(breaks, beginLineStart) + 1;
    }

    int end = Collections.binarySearch(breaks, overLineEnd);
    int convertEnd = end;

    end = end + (end - start);
    int low = start;
    int middle;

    // Binary search for the last break whose prefix from beginLineStart still fits width, measured
    // with the paint's text bounds.
    while (low <= end) {
      middle = low + (end - low) / 2;
      breakLinePossib = breaks.get(middle);

      usedPartWidth = measureTextWidth(text, beginLineStart, breakLinePossib);
      if (width < usedPartWidth) {
        end = middle - 1;
        convertEnd = end;
      } else if (width > usedPartWidth) {
        low = middle + 1;
        // The candidate already reaches the line end and fits, so the rest of the line becomes one
        // row.
        if (breaks.get(middle) >= overLineEnd) {
          return overLineEnd;
        }
      } else {
        convertEnd = middle;
        break;
      }
    }

    // Even the first break overflows width; the row then ends at that break anyway.
    if (convertEnd < start) {
      return breaks.get(start);
    }
    if (breaks.get(convertEnd) > text.length()) {
      return text.length();
    }

    // Prefer a word boundary: back up to the last whitespace and break after it, which leaves the
    // space at the row end where draw trims it.
    for (int i = breaks.get(convertEnd) - 1; i > beginLineStart + 1; i--) {
      if (("" + text.charAt(i)).trim().isEmpty()) {
        return i + 1;
      }
    }
    // Without in-word breaks, a word wider than width extends the row to the next space or to the
    // line end.
    if (!allowInWordBreak) {
      for (int i = breaks.get(convertEnd); i < overLineEnd; i++) {
        if (text.charAt(i) == ' ') {
          return i + 1;
        }
      }
      return overLineEnd;

    }
    return breaks.get(convertEnd);
  }

  /**
   * Calculate the width of the text or the largest text line, if line breaks are set.
   *
   * @return the calculated width.
   */
  @AnyThread
  public int calculateFitSize() {
    // Finds the widest '\n'-line, measured by the right edge of its text bounds.
    int westSize = 0;
    for (int i = 0, len = fixedBreaksMarker.length; i < len; i++) {
      int linestart = fixedBreaksMarker[i][FROM_MARKER];
      if (linestart == END_MARKER) {
        break;
      }

      int textLineWidth = measureTextWidth(text, linestart, fixedBreaksMarker[i][TO_MARKER]);
      westSize = Math.max(westSize, textLineWidth);
    }

    // One is added to the widest line, so empty text gives 1.
    return westSize + 1;
  }

  /**
   * Calculate all line breaks and fill them into the internal dynamic fixedBreaksMarker array.
   */
  @AnyThread
  public void calculateStops() {
    int markI = 0;
    dynamicLineCount = 0;
    for (int i = 0, len = fixedBreaksMarker.length; i < len; i++) {
      int linestart = fixedBreaksMarker[i][FROM_MARKER];
      if (linestart == END_MARKER) {
        break;
      }
      int lineend = fixedBreaksMarker[i][TO_MARKER];
      // Empty lines, such as consecutive '\n', still become one row so they keep their line
      // height.
      if (linestart == lineend) {
        if (markI >= dynamicBreaksMarker.length) {
          dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
        }
        int[] carrier = dynamicBreaksMarker[markI];
        carrier[FROM_MARKER] = linestart;
        carrier[TO_MARKER] = lineend;
        markI++;
      } else {
        // The next row starts at the returned position, so each split must return a value above
        // linestart for this loop to end.
        while (linestart < lineend) {
          int splitpos = binarySearchSplit(text, linestart, lineend);

          if (markI >= dynamicBreaksMarker.length) {
            dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
          }
          int[] carrier = dynamicBreaksMarker[markI];
          carrier[FROM_MARKER] = linestart;
          carrier[TO_MARKER] = splitpos;
          markI++;
          linestart = splitpos;
        }
      }
    }
    dynamicLineCount = markI;


    if (markI >= dynamicBreaksMarker.length) {
      dynamicBreaksMarker = updateSplitArraySize(dynamicBreaksMarker);
    }
    dynamicBreaksMarker[markI][FROM_MARKER] = END_MARKER;

    // Second pass: measure the wrapped rows for the widest right edge and the largest left
    // overhang.
    Rect carrier = RectRecycler.obtain();
    int minPaddingHorizont = 0;
    int maxWidth = 0;
    for (int i = 0, len = dynamicBreaksMarker.length; i < len; i++) {
      int linestart = dynamicBreaksMarker[i][FROM_MARKER];
      if (linestart == END_MARKER) {
        break;
      }
      int lineend = dynamicBreaksMarker[i][TO_MARKER];
      paint.getTextBounds(text, linestart, lineend, carrier);
      maxWidth = Math.max(maxWidth, carrier.right);
      // Glyphs reaching left of the origin give a negative left bound, and its size becomes the
      // horizontal padding.
      minPaddingHorizont = Math.max(minPaddingHorizont, -carrier.left);
    }

    // When real width is off: with in-word breaks the set width is kept, and without them width
    // only grows, to fit words too wide to break.
    if (!useRealWidth) {
      if (!allowInWordBreak) {
        maxWidth = Math.max(maxWidth, width);
      } else {
        maxWidth = width;
      }
    }
    width = maxWidth;

    RectRecycler.recycle(carrier);
    minimalHorizontalPadding = Math.max(0, minPaddingHorizont);
  }

  /**
   * Draw the text into the given Canvas.
   *
   * @param canvas the canvas to draw in
   */
  @AnyThread
  public void draw(Canvas canvas) {
    float x = 0;
    float y = 0;

    switch (paint.getTextAlign()) {
      case LEFT:
        x = 0;
        break;
      case CENTER:
        x = (getWidth() / 2);
        break;
      case RIGHT:
        x = getWidth();
        break;
      default:
        throw new RuntimeException("Paint has not Align align");
    }

    float lineHeight = getLineHeight();

    int lineend;
    int linestart;
    for (int i = 0, len = dynamicBreaksMarker.length; i < len; i++) {
      linestart = dynamicBreaksMarker[i][FROM_MARKER];
      if (linestart == END_MARKER) {
        break;
      }
      lineend = dynamicBreaksMarker[i][TO_MARKER];
      lineend = Math.min(lineend, text.length());
      // Drops one trailing whitespace or control char, such as the space kept by wrapping. The
      // lineend > 1 test leaves a single leading char alone.
      if (lineend > 1 && text.charAt(lineend - 1) <= ' ') {
        lineend--;
      }
      if (i == 0) {
        // The first baseline sits at -top, so the tallest glyph tops start at y = 0.
        y -= getFontMetrics().top;
      }

      if (lineend > linestart) {
        canvas.drawText(text, linestart, lineend, x, y, paint);
      }
      y += lineHeight;
    }
  }

  @AnyThread
  public Paint.FontMetrics getFontMetrics() {
    if (fontMetrics == null) {
      fontMetrics = paint.getFontMetrics();
    }
    return fontMetrics;
  }

  /**
   * Gets height of the text.
   *
   * @return the height
   */
  @AnyThread
  public float getHeight() {
    // Wrapped row count times line height. For example, 3 rows at a line height of 1200 give 3600.
    return getLineHeight() * dynamicLineCount;
  }

  @AnyThread
  public float getLineHeight() {
    Paint.FontMetrics fm = getFontMetrics();
    return fm.bottom - fm.top;
  }

  @AnyThread
  public TextPaint getPaint() {
    return paint;
  }

  /**
   * Get the real bounds, which specifies the space which is really needed to draw the text.
   *
   * @param carrier to fill with values
   * @return the carrier
   */
  @AnyThread
  @NonNull
  synchronized public MultiRect getRealBounds(MultiRect carrier) {
    // The left edge is negative by the padding, so glyphs overhanging left of x = 0 stay inside.
    carrier.set(
      -minimalHorizontalPadding,
      0,
      this.width,
      getHeight()
    );
    return carrier;
  }


  /**
   * Gets the text.
   *
   * @return the text
   */
  @AnyThread
  public String getText() {
    return text;
  }

  @AnyThread
  public float getTextPadding() {
    // One fifth of the line height: 1200 gives 240, which obtainRealRectWithBounds adds as a
    // margin.
    return getLineHeight() / 5;
  }

  @AnyThread
  public float getUnsafeLineHeight() {
    Paint.FontMetrics fm = getFontMetrics();
    // Uses ascent instead of top, so the result can be smaller than getLineHeight.
    return fm.bottom - fm.ascent;
  }

  /**
   * Gets width.
   *
   * @return the width
   */
  @AnyThread
  public int getWidth() {
    return width;
  }

  /**
   * The worker safe instance of this to allow rendering in an thread, while the main thread still override the
   * renders
   *
   * @return the worker safe
   */
  @WorkerThread
  public WorkerSafe getWorkerSafe() {
    return workerSafe;
  }

  /**
   * Invalidate.
   *
   * @param resetBounds reset the bounds to fit the text?
   */
  @AnyThread
  public void invalidate(boolean resetBounds) {
    // Metrics are re-read from the paint, which may have changed since they were cached.
    fontMetrics = null;
    invalidateSize(resetBounds);
  }

  /**
   * Is in word break allowed boolean.
   *
   * @return the boolean
   */
  public boolean isInWordBreakAllowed() {
    return allowInWordBreak;
  }

  /**
   * Is real text bounds used boolean.
   *
   * @return the boolean
   */
  public boolean isUseRealWidth() {
    return useRealWidth;
  }

  @AnyThread
  public int measureTextWidth(String text, int start, int end) {
    Rect carrier = RectRecycler.obtain();

    // Returns the right edge of the text bounds, not the advance width.
    paint.getTextBounds(text, start, end, carrier);
    int rightBound = carrier.right;

    RectRecycler.recycle(carrier);
    return rightBound;
  }

  @AnyThread
  public MultiRect obtainRealRectWithBounds() {
    MultiRect carry = MultiRect.obtain();
    getRealBounds(carry);
    carry.addMargin(getTextPadding());
    return carry;
  }


  @AnyThread
  public void pushStateToWorker() {
    MultiRect carrier = MultiRect.obtain();
    getRealBounds(carrier);
    // Posts a snapshot of the current layout to the worker, which sees it only after
    // copyToSafeData.
    workerSafe.setReadyData(carrier, dynamicBreaksMarker, paint, text, getWidth());
    carrier.recycle();
  }

  @AnyThread
  public void searchAndSetAspectFit(float ratio) {
    String text = this.text;
    // Without in-word breaks, text with no inner space cannot wrap, so it keeps its single-line
    // width.
    if (!allowInWordBreak && !text.trim().contains(" ")) {
      resetBoundsToFitSize();
      return;
    }


    int len = text.length();
    int max_size = measureTextWidth(text, 0, len);
    int min_size = 0;

    // width chosen when the search ends
    int fitSize = max_size - 1;
    // The search range starts at twice the one-line width. This local width shadows the field.
    int width = fitSize << 1;
    int middle;
    float height;
    while (min_size <= width) {
      middle = min_size + ((width - min_size) >> 1);
      // Each probe rewraps the text through calculateStops, so every iteration is a full layout.
      setWidth(middle);
      height = getHeight();
      // For example, a width of 4000 over 2 rows at 1200 gives 1.67, which is narrower than a
      // requested 2 and so widens.
      float ratio_diff = middle / height;
      if (ratio < ratio_diff) {
        //to heigh
        width = middle - 1;
        fitSize = width;
      } else if (ratio > ratio_diff) {
        //to width
        min_size = middle + 1;
        if (min_size >= max_size) {
          fitSize = max_size;
          break;
        }
      } else {
        fitSize = middle - 1;
        break;
      }
    }
    // Most exits store one below the chosen width, so increment before the final layout.
    fitSize++;
    setWidth(fitSize);
  }

  public void setInWordBreakAllowed(boolean inWordBreakAllowed) {
    this.allowInWordBreak = inWordBreakAllowed;
  }

  /**
   * Sets paint and invalidate.
   *
   * @param paint the paint
   */
  @AnyThread
  public void setPaint(TextPaint paint) {
    this.fontMetrics = null;
    this.paint = paint;
    invalidateSize(false);
  }

  /**
   * Sets use real text bounds.
   *
   * @param useRealTextBounds use real text bounds
   */
  public void setUseRealWidth(boolean useRealTextBounds) {
    this.useRealWidth = useRealTextBounds;
  }

  /**
   * Sets new bounds external. If you like to set an auto width of the
   * rect, then use {@link #resetBoundsToFitSize()}.
   *
   * @param width new width
   */
  @AnyThread
  public void setWidth(int width) {
    // Rewraps the rows to the new width.
    this.width = width;
    calculateStops();
  }

  /**
   * An class to get a Text render support for Workers.
   */
  @WorkerThread
  public static class WorkerSafe {
    /**
     * Fair lock shared by setReadyData, the writer, and copyToSafeData, the reader.
     */
    private final Lock lock = new ReentrantLock(true);
    /**
     * next* fields receive data from the drawer. safe* fields change only in copyToSafeData and
     * are what draw reads.
     */
    private final MultiRect nextBounds = MultiRect.permanent();
    private final MultiRect safeBounds = MultiRect.permanent();
    private int[][] nextDynamicBreaksMarker = new int[DEFAULT_MARKER_BUFFER][2];
    private int[][] safeDynamicBreaksMarker = new int[DEFAULT_MARKER_BUFFER][2];
    private TextPaint nextPaint = new TextPaint();
    private TextPaint safePaint = new TextPaint();
    private String nextText = null;
    private String safeText = null;
    private int nextWidth = 0;
    private int safeWidth = 0;
    private Path path = new Path();
    /**
     * Volatile so the worker can skip the lock when nothing new was posted.
     */
    private volatile boolean hasNewData = false;

    /**
     * Draw the text into the given Canvas.
     *
     * @param canvas the canvas to draw in
     */
    @WorkerThread
    public void draw(Canvas canvas) {
      draw(canvas, true);
    }

    /**
     * Draw the text into the given Canvas.
     *
     * @param canvas    the canvas to draw in
     * @param fastDraw  draw the text directly into the Canvas, if set to false, the text will
     *                  drawn through a path.
     */
    @WorkerThread
    public void draw(Canvas canvas, boolean fastDraw) {
      // Before the first copyToSafeData, safeText is null and draws as empty.
      String text = safeText;
      if (text == null) {
        text = "";
      }
      float x = 0;
      float y = 0;

      switch (safePaint.getTextAlign()) {
        case LEFT:
          x = 0;
          break;
        case CENTER:
          x = (safeWidth / 2);
          break;
        case RIGHT:
          x = safeWidth;
          break;
        default:
          throw new RuntimeException("Paint has not Align align");
      }

      float lineHeight = getLineHeight();

      int lineend;
      int linestart;
      for (int i = 0, len = safeDynamicBreaksMarker.length; i < len; i++) {
        linestart = safeDynamicBreaksMarker[i][FROM_MARKER];
        if (linestart == END_MARKER) {
          break;
        }
        // Negative starts are clamped to 0 before slicing the text.
        linestart = Math.max(linestart, 0);

        lineend = safeDynamicBreaksMarker[i][TO_MARKER];
        lineend = Math.min(lineend, text.length());
        if (lineend > 1 && text.charAt(lineend - 1) <= ' ') {
          lineend--;
        }
        if (i == 0) {
          y -= getFontMetrics().top;
        }

        if (lineend > linestart) {
          if (fastDraw) {
            canvas.drawText(text, linestart, lineend, x, y, safePaint);
          } else {
            // Path drawing goes through getTextPath and reuses one Path per WorkerSafe.
            safePaint.getTextPath(text, linestart, lineend, x, y, path);
            canvas.drawPath(path, safePaint);
          }
        }
        y += lineHeight;
      }
    }

    /**
     * Copy the incoming data to the active rendering data.
     */
    @WorkerThread
    public void copyToSafeData() {
      // Checked without locking. A post that lands after this read is picked up on the next call.
      if (hasNewData) {
        lock.lock();
        safeText = nextText;
        safeWidth = nextWidth;
        safePaint.set(nextPaint);
        safeBounds.set(nextBounds);

        // Reallocates only when the row count differs; otherwise the rows are copied into the
        // existing array.
        if (nextDynamicBreaksMarker.length != safeDynamicBreaksMarker.length) {
          safeDynamicBreaksMarker = new int[nextDynamicBreaksMarker.length][2];
        }
        for (int i = 0; i < nextDynamicBreaksMarker.length; i++) {
          System.arraycopy(nextDynamicBreaksMarker[i], 0, safeDynamicBreaksMarker[i], 0, 2);
        }

        hasNewData = false;
        lock.unlock();
      }
    }

    @WorkerThread
    public Paint.FontMetrics getFontMetrics() {
      // Read fresh each time, since copyToSafeData may replace safePaint's settings.
      return safePaint.getFontMetrics();
    }

    @WorkerThread
    public float getLineHeight() {
      Paint.FontMetrics fm = getFontMetrics();
      return fm.bottom - fm.top;
    }

    @WorkerThread
    public TextPaint getPaint() {
      return safePaint;
    }

    /**
     * Get the real bounds, which specifies the space which is really needed
     * to draw the text.
     *
     * @param carrier to fill with values
     * @return the carrier
     */
    @WorkerThread
    @NonNull
    public MultiRect getRealBounds(MultiRect carrier) {
      carrier.set(safeBounds);
      return carrier;
    }

    @WorkerThread
    public float getTextPadding() {
      return getLineHeight() / 5;
    }

    @WorkerThread
    @NonNull
    public MultiRect obtainRealRectWithBounds() {
      MultiRect carry = MultiRect.obtain();
      getRealBounds(carry);
      carry.addMargin(getTextPadding());
      return carry;
    }

    /**
     * Prepare data.
     *
     * @param carrier          boundings
     * @param dynamicBreakMark the dynamic break mark
     * @param paint            the paint
     * @param text             the text
     * @param width            the text field with
     */
    @AnyThread
    public void setReadyData(MultiRect carrier, int[][] dynamicBreakMark, TextPaint paint, String text, int width) {
      lock.lock();
      nextText = text;
      nextWidth = width;
      nextPaint.set(paint);
      nextBounds.set(carrier);

      if (dynamicBreakMark.length != nextDynamicBreaksMarker.length) {
        nextDynamicBreaksMarker = new int[dynamicBreakMark.length][2];
      }
      for (int i = 0; i < dynamicBreakMark.length; i++) {
        System.arraycopy(dynamicBreakMark[i], 0, nextDynamicBreaksMarker[i], 0, 2);
      }

      // Set last and inside the lock, so a worker seeing true finds all next* fields written.
      hasNewData = true;
      lock.unlock();
    }

    @WorkerThread
    public WorkerSafe update() {
      // Applies any pending data first, then returns this for chained drawing.
      copyToSafeData();
      return this;
    }
  }
}
