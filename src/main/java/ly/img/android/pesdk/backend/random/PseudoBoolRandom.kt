/*
 * Seeded weighted coin: with falseChance 1 and trueChance 3, next(4) gives 0..3 and values 1..3
 * count as true, so three in four.
 */
package ly.img.android.pesdk.backend.random

class PseudoBoolRandom(val falseChance: Int = 1,
                       val trueChance: Int = 1) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }

    fun get(): Boolean = pseudoRandom.next(falseChance + trueChance) >= falseChance

}
