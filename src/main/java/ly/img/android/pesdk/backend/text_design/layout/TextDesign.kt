/*
 * Base of every text design. generateLayoutData trims the text, linesOf splits it into paragraphs
 * and then into lines, and layoutRows turns each line into a row through the subclass's
 * randomLayoutRow, at the width left between the side insets. The line counts, the fonts and every
 * pick a subclass makes are drawn from generators in seedPool, so the order in which rows call
 * them decides which layout a seed yields. assetConfig must be set before any row picks a font,
 * because fonts reads it.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.SeedRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById
import kotlin.math.ceil

/**
 * A text design: how a text is broken into lines, which font and row form each line gets, the
 * insets and line spacing around the rows and the background behind them. Every random choice
 * comes from a generator in [seedPool], so one seed always gives the same layout.
 */
abstract class TextDesign : AbstractAsset {

  /** The ids of the fonts the rows pick from, resolved through [assetConfig]. */
  private val fontIdentifiers: List<String>

  /** The random generators of this design; [setSeed] seeds them all. */
  val seedPool = HashSet<SeedRandom>()

  /** The gap between rows, relative to the width. */
  @JvmField
  var relativeLineSpacing = 0f

  /** The room around the rows, relative to the width. */
  val relativeInsets: MultiRect = MultiRect.permanent(0.05f, 0.05f, 0.05f, 0.05f)

  open var background: TextDesignBackground? = null

  /** The editor version whose layout an older copy of a design keeps; null for the current one. */
  open val legacyVersion: SemVersion? = null

  /** Whether the design is drawn into a square. */
  open val squareLayout: Boolean
    get() = false

  /** Where the fonts of [fontIdentifiers] are looked up; the renderer sets it from the editor's settings. */
  lateinit var assetConfig: AssetConfig

  /**
   * Each read looks every id up again in assetConfig. Reading it before assetConfig is set throws,
   * as with any unset lateinit property.
   */
  val fonts: List<FontAsset>
    get() = fontIdentifiers.map { assetConfig.requireAssetById(FontAsset::class, it) }

  /**
   * The lambdas run at each pick, so the font list and the current lineCountRange are read when a
   * value is drawn, not when the generator is built.
   */
  private val pseudoRandomFont = PseudoListRandom { fonts }.alsoAddTo(seedPool)
  private var lineCountRange = 1..1
  private val pseudoRandomLineCount = PseudoRangeRandom { lineCountRange }.alsoAddTo(seedPool)

  constructor(identifier: String, fonts: List<String>) : super(identifier) {
    fontIdentifiers = fonts
  }

  constructor(parcel: Parcel) : super(parcel) {
    // Reads the font ids right after the base fields, in the order writeToParcel wrote them. A
    // missing list becomes empty.
    fontIdentifiers = parcel.createStringArrayList() ?: emptyList()
  }

  fun setRelativeLineSpacing(relativeLineSpacing: Float) {
    this.relativeLineSpacing = relativeLineSpacing
  }

  /** Seeds every generator of the design. */
  fun setSeed(seed: Long) {
    seedPool.forEach { it.seed = seed }
  }

  /** The text as the design shows it. */
  open fun modifiedText(inputText: String): String = inputText.trim()

  /** The fewest lines a paragraph of these words is broken into. */
  open fun minimumNumberOfLines(words: Words): Int =
    ceil(words.countNumberOfCharacters() / MAX_CHARACTERS_PER_LINE.toFloat()).toInt().coerceIn(1, words.size.coerceAtLeast(1))

  /** The most lines a paragraph of these words is broken into. */
  open fun maximumNumberOfLines(words: Words): Int = words.size.coerceAtLeast(1)

  /** Each paragraph (between line breaks) broken into a random number of lines between its minimum and maximum. */
  open fun linesOf(text: String): ArrayList<Words> {
    val lines = ArrayList<Words>()
    for (paragraph in text.split('\n')) {
      val words = Words(paragraph.split(' ', '\t').filter { it.isNotEmpty() })
      if (words.isEmpty()) continue
      // Example: a paragraph of five words counted as 30 characters needs at least ceil(30 / 13) =
      // 3 lines and allows up to 5, so the range is 3..5. Empty paragraphs were skipped above, so
      // words.size is at least 1 here.
      val min = minimumNumberOfLines(words).coerceIn(1, words.size)
      val max = maximumNumberOfLines(words).coerceIn(min, words.size)
      // The range must be set before the pick below, because the line-count generator reads
      // lineCountRange only when get is called.
      lineCountRange = min..max
      // Each joined line is split back into words at its spaces and appended, so the lines of all
      // paragraphs follow one another in one list.
      words.joined(pseudoRandomLineCount.get()).mapTo(lines) { Words(it.split(' ')) }
    }
    return lines
  }

  open fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
    val lines = linesOf(modifiedText(text))
    // Rows get the width inside the left and right insets: at a width of 1000 with the default
    // 0.05 insets, they are laid out at 900.
    val rows = layoutRows(lines, width * (1 - relativeInsets.left - relativeInsets.right))
    return TextDesignLayoutData(text, lines, relativeInsets, relativeLineSpacing, rows, background, width)
  }

  /** One laid-out row per line, in order. */
  open fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    // A new attributes object is made for each row, so a row can change its own font without
    // touching the others. Each row is laid out as soon as it is made, before the next row draws
    // its random picks.
    return lines.mapIndexedTo(ArrayList()) { index, words ->
      randomLayoutRow(words, index, width, TextDesignAttributes(fontForRow(index, words))).also { it.layout() }
    }
  }

  open fun fontForRow(index: Int, words: Words): FontAsset = pseudoRandomFont.get()

  abstract fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow

  /** A row drawn on a banderole image: in the banderole's font, or a masked row (text cut out of the image) in the row's own. */
  protected fun banderoleRow(words: Words, width: Float, attributes: TextDesignAttributes, banderole: TextDesignBanderole, masked: Boolean): TextDesignRow {
    // This writes into the row's own attributes, so the font that fontForRow picked is replaced
    // for this row only.
    if (!masked) attributes.font = assetConfig.requireAssetById(FontAsset::class, banderole.fontId)
    return TextDesignRowMultiline(words, width, attributes, image = banderole.image, insets = banderole.insets(width)).also {
      it.isMasked = masked
    }
  }

  override fun getConfigType(): Class<out AbstractAsset> = TextDesign::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeStringList(fontIdentifiers)
  }

  /** The id the design list names this design by: an older copy ([legacyVersion]) keeps the id of its design. */
  val idWithoutVersion: String
    get() = id

  companion object {
    /** The letters a line holds before a paragraph must break into more lines. */
    const val MAX_CHARACTERS_PER_LINE = 13
  }
}
