/*
 * TextDesignBlocks chooses, for each line, a plain row, a masked rectangle or a banderole row,
 * drawing the kind from its own generator in the shared seed pool. layoutRows clears hasMaskedText
 * before every layout, and randomLayoutRow turns any later masked pick into a plain row. The
 * banderole list is written to the Parcel, and read back from it, after the base fields.
 */
package ly.img.android.pesdk.backend.text_design.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.random.PseudoListRandom;
import ly.img.android.pesdk.backend.random.SeedRandomKt;
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole;
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes;
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow;
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle;
import ly.img.android.pesdk.backend.text_design.type.Words;

/**
 * Rows of text blocks: each line is plain text, text cut out of a solid block (at most one such
 * row per layout) or text on one of the design's banderoles, picked at random.
 */
public class TextDesignBlocks extends TextDesign {

  public static final String ID = "imgly_text_design_blocks";

  private static final List<String> DEFAULT_FONT_IDENTIFIERS = Arrays.asList("imgly_font_outfit_bold", "imgly_font_rasa_500");
  private static final List<TextDesignBanderole> DEFAULT_BANDEROLES = Arrays.asList(TextDesignBanderole.small, TextDesignBanderole.rectangle);

  /** How a row shows its text. */
  public enum TextMaskType {
    none, masked, banderole
  }

  private List<TextDesignBanderole> banderoles;

  /** Whether the layout being made already has its masked row. */
  protected boolean hasMaskedText = false;

  private final PseudoListRandom<TextMaskType> pseudoRandomMaskType =
      SeedRandomKt.alsoAddTo(new PseudoListRandom<>(() -> Arrays.asList(TextMaskType.values())), getSeedPool());
  /**
   * The lambda reads this.banderoles at each pick. The list is assigned in the constructor body
   * after this initializer runs, so the picks use that list.
   */
  private final PseudoListRandom<TextDesignBanderole> pseudoRandomBanderole =
      SeedRandomKt.alsoAddTo(new PseudoListRandom<>(() -> this.banderoles), getSeedPool());

  public TextDesignBlocks() {
    this(ID, DEFAULT_FONT_IDENTIFIERS, DEFAULT_BANDEROLES);
  }

  public TextDesignBlocks(@NonNull String identifier, @NonNull List<String> fonts, @NonNull List<TextDesignBanderole> banderoles) {
    super(identifier, fonts);
    this.banderoles = banderoles;
  }

  public TextDesignBlocks(@NonNull Parcel parcel) {
    super(parcel);
    banderoles = new ArrayList<>();
    parcel.readTypedList(banderoles, TextDesignBanderole.CREATOR);
  }

  @NonNull
  @Override
  public List<TextDesignRow> layoutRows(@NonNull ArrayList<Words> lines, float width) {
    // Without this reset, a masked row from an earlier layout would keep every later layout from
    // having a masked row.
    hasMaskedText = false;
    return super.layoutRows(lines, width);
  }

  @NonNull
  @Override
  public TextDesignRow randomLayoutRow(@NonNull Words words, int index, float width, @NonNull TextDesignAttributes attributes) {
    // The kind is drawn for every row, even when a masked pick is then turned into a plain row.
    TextMaskType type = pseudoRandomMaskType.get();
    if (type == TextMaskType.masked && hasMaskedText) {
      type = TextMaskType.none;
    }
    return layoutRow(words, type, width, attributes);
  }

  /** A row of the given kind. */
  @NonNull
  public TextDesignRow layoutRow(@NonNull Words words, @NonNull TextMaskType type, float width, @NonNull TextDesignAttributes attributes) {
    switch (type) {
      case masked:
        // The flag is set here rather than in randomLayoutRow, so a row made directly through
        // layoutRow also counts as the layout's masked row.
        hasMaskedText = true;
        return banderoleRow(words, width, attributes, TextDesignBanderole.rectangle, true);
      case banderole:
        // With an empty banderole list, this case falls through to default and the row becomes
        // plain text, with no banderole drawn from the generator.
        if (!banderoles.isEmpty()) {
          return banderoleRow(words, width, attributes, pseudoRandomBanderole.get(), false);
        }
      default:
        return new TextDesignRowSingle(words, width, attributes);
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(banderoles);
  }

  public static final Parcelable.Creator<TextDesignBlocks> CREATOR = new Parcelable.Creator<TextDesignBlocks>() {
    @Override
    public TextDesignBlocks createFromParcel(Parcel source) {
      return new TextDesignBlocks(source);
    }

    @Override
    public TextDesignBlocks[] newArray(int size) {
      return new TextDesignBlocks[size];
    }
  };
}
