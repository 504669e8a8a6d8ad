// Stand-in for com.budiyev.android.codescanner.CodeScannerView (code-scanner library, not on Maven Central):
// the scanner's camera preview is a device, so this is a plain frame that shows nothing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
  public CodeScannerView(Context context) {
    super(context);
  }

  public CodeScannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
