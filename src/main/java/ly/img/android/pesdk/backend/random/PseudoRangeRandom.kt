/*
 * Seeded integer picker over a range that includes both ends: 1..6 maps to next(6) + 1, re-reading
 * the range lambda each call.
 */
package ly.img.android.pesdk.backend.random

class PseudoRangeRandom(var range: () -> IntRange) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }

    fun get(): Int = pseudoRandom.next(range())
}
