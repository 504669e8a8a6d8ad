/*
 * Checks that TextDesignEqualWidth lays a text out into the same rows for the same seed. rows
 * builds a fresh session and registers the three font ids the design can draw, all against one
 * font file. It then runs modifiedText, linesOf and layoutRows at a width of 800 and flattens each
 * row to its font id and words. The test calls rows twice with the same text and seed and expects
 * the same list both times.
 */
package ly.img.android.pesdk.backend.text_design.layout;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow;
import ly.img.android.pesdk.backend.text_design.type.Words;

@RunWith(RobolectricTestRunner.class)
public class TextDesignEqualWidthTest {

  /** The design's rows for the text and seed, its fonts resolved from an editor session (all drawn with the app's font file). */
  private static List<String> rows(String text, long seed) {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    AssetConfig assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    // The ids must be registered in the AssetConfig before layout, because each row's font is
    // resolved through it.
    for (String id : new String[]{"imgly_font_ultra", "imgly_font_bungee_inline", "imgly_font_petit_formal_script"}) {
      assetConfig.addAsset(new FontAsset(id, "poppins_medium.ttf"));
    }
    TextDesignEqualWidth design = new TextDesignEqualWidth();
    design.setAssetConfig(assetConfig);
    // The seed is set before the lines are computed and laid out.
    design.setSeed(seed);
    ArrayList<Words> lines = design.linesOf(design.modifiedText(text));
    List<String> rows = new ArrayList<>();
    for (TextDesignRow row : design.layoutRows(lines, 800f)) {
      // The prefix is stripped and the words are joined with spaces, so a row in
      // imgly_font_bungee_inline holding WE, MEET and AT becomes "bungee_inline:WE MEET AT".
      rows.add(row.getAttributes().getFont().getId().replace("imgly_font_", "") + ":" + String.join(" ", row.getWords()));
    }
    return rows;
  }

  @Test
  public void wordsAreUppercasedIntoRowsAndOnlyOneRowKeepsTheScriptFontInLowerCase() {
    // Lines are whole words in order, one row each, uppercased; the script row alone is lower case. The fourth
    // row drew the script font again and was given Bungee Inline instead. The same seed gives the same rows.
    List<String> expected = List.of(
        "bungee_inline:WE MEET AT", "bungee_inline:THE OLD", "petit_formal_script:harbour", "bungee_inline:AT SEVEN");
    assertEquals(expected, rows("We meet at the old harbour at seven", 1L));
    // The second call builds a new session and a new design, so equal rows show that the text and
    // seed alone fix the result.
    assertEquals(expected, rows("We meet at the old harbour at seven", 1L));
  }
}
