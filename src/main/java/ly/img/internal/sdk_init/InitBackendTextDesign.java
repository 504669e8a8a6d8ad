/*
 * Adds sixteen text-design layout objects to the holder's AssetConfig in one addAsset call, each
 * made with its no-argument constructor. Unlike the font and sticker steps, no id string is given
 * here, so whatever id a layout is found by is not set in this file.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor;

/**
 * The text-design module's init step of SDK_INIT: registers the text-design layouts as assets, so that the
 * text-design tool finds the layout a new design starts with and the layout list finds the one picked.
 */
final class InitBackendTextDesign {
  /**
   * Holds no state; only code in this package can name the class, and init needs no instance.
   */
  public InitBackendTextDesign() {}

  /**
   * Each call builds sixteen fresh layout objects, so two holders set up by separate calls never
   * share a layout instance through this step.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
    // The list is not in alphabetical order. Each layout class is imported one by one, so adding
    // or removing a layout means changing both its import and its entry here.
    settingsHolder.getSettingsModel(AssetConfig.class).addAsset(
        new TextDesignBlocks(), new TextDesignRotated(), new TextDesignBlocksLight(), new TextDesignEqualWidth(),
        new TextDesignMasked(), new TextDesignCelebrate(), new TextDesignSunshine(), new TextDesignMaskedBadge(),
        new TextDesignBlocksCondensed(), new TextDesignCelebrateSimple(), new TextDesignEqualWidthFat(),
        new TextDesignWatercolor(), new TextDesignParticles(), new TextDesignMaskedSpeechBubble(),
        new TextDesignMaskedSpeechBubbleComic(), new TextDesignMultiline());
  }
}
