package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import ly.img.android.pesdk.ui.ResourceIds;
import org.robolectric.RuntimeEnvironment;

/** The editor tool tests' shared steps: a picture file to pick, and a tap on a named list entry. */
final class EditorTaps {
  private EditorTaps() {
  }

  static File png(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Taps the entry named {@code name} in the option list of the tool on top. */
  static void click(Activity editor, String name) throws Exception {
    click(editor, ResourceIds.IdResources.optionList, name);
  }

  /** Taps the entry named {@code name} in the list {@code listId} of the tool on top. */
  static void click(Activity editor, int listId, String name) throws Exception {
    for (int i = 0; i < 300; i++) {
      shadowOf(getMainLooper()).idle();
      ViewGroup tools = editor.findViewById(ResourceIds.IdResources.toolPanelContainer);
      ViewGroup list = tools.getChildAt(tools.getChildCount() - 1).findViewById(listId);
      for (int c = 0; list != null && c < list.getChildCount(); c++) {
        View entry = list.getChildAt(c);
        if (entry.getContentDescription() != null && name.contentEquals(entry.getContentDescription())) {
          View button = entry.findViewById(ResourceIds.IdResources.contentHolder);
          (button != null ? button : entry).performClick();
          shadowOf(getMainLooper()).idle();
          return;
        }
      }
      // The entry may lie past the list's end on screen: bring the end into view.
      if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
      }
      Thread.sleep(10);
    }
    throw new AssertionError("No entry " + name);
  }
}
