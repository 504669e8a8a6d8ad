// Stand-in for com.chaos.view.PinView (PIN entry widget). Maven Central serves it as
// io.github.chaosleung:pinview, but that AAR declares the attribute cursorColor in a format that clashes with
// material 1.12's, which aapt refuses; so this plain EditText that underlines its text in the line colour
// stands in for it, with the members the app calls.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PinView(Context context) {
    this(context, null);
  }

  public PinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    linePaint.setColor(Color.GRAY);
    linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public void setLineColor(int color) {
    linePaint.setColor(color);
    invalidate();
  }

  public void setLineColor(android.content.res.ColorStateList colors) {
    // This stub keeps only the default colour. PinView follows the list's colour for the current
    // drawable state.
    setLineColor(colors.getDefaultColor());
  }

  public int getLineColor() {
    return linePaint.getColor();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = getHeight() - linePaint.getStrokeWidth();
    canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, linePaint);
  }
}
