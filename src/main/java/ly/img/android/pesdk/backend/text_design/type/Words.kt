/*
 * Keeps a line's words in order and rebuilds lines from them. joined gives each line an even share
 * of the letters still unplaced.
 */
package ly.img.android.pesdk.backend.text_design.type

/** The words of one line (or one paragraph) of a text design, in reading order. */
open class Words : ArrayList<String> {
  constructor() : super()
  constructor(words: Collection<String>) : super(words)

  /** The letters of all words, spaces between them not counted. */
  fun countNumberOfCharacters(): Int = sumOf { it.length }

  /**
   * lowercase() ignores the device locale, so the result is the same on every device.
   */
  fun copyInLowerCase(): Words = Words(map { it.lowercase() })

  /**
   * The words joined with spaces into at most [lineCount] lines of about equal length, in order;
   * each line holds at least one word. No words give no lines.
   */
  fun joined(lineCount: Int): List<String> {
    if (isEmpty()) return emptyList()
    // A count of 0 or less becomes 1, and more lines than words give one word per line.
    val lines = lineCount.coerceIn(1, size)
    val result = ArrayList<String>(lines)
    var start = 0
    var charactersLeft = countNumberOfCharacters()
    for (line in 0 until lines) {
      val linesLeft = lines - line
      // Example: a, bb, ccc, dddd into 2 lines gives a first target of 10/2 = 5. ccc is taken
      // since 3 + 3/2 = 4.5 ≤ 5, so the first line is "a bb ccc" and dddd is left for the second.
      val target = charactersLeft.toFloat() / linesLeft
      var end = start + 1
      var length = this[start].length
      // Takes the next word while the line stays nearer the even share and enough words remain.
      while (end < size - (linesLeft - 1) && (linesLeft == 1 || length + this[end].length / 2f <= target)) {
        length += this[end].length
        end++
      }
      result.add(subList(start, end).joinToString(" "))
      charactersLeft -= length
      start = end
    }
    return result
  }
}
