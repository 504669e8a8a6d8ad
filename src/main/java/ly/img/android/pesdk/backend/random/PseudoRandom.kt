package ly.img.android.pesdk.backend.random

/**
 * Pseudo Random , predictable by knowing the seed
 */
class PseudoRandom(seed: Long = System.nanoTime()) : SeedRandom {
    override var seed = seed
        set(value) {
            field = value
        }

    /**
     * Returns the next random Integer as Int
     */
    fun next(): Int {
        // Random generator according to Park Miller.
        val seed = seed.toInt()
        // The Long seed is truncated to Int, so seeds outside the Int range wrap.
        val p1 = seed / SEED_DIVIDER
        val p0 = seed % SEED_DIVIDER

        // This is Schrage's method: it computes 16807*seed mod MAX without Int overflow. 127773 is
        // MAX / 16807, and 2836 is MAX % 16807.
        val value1 = (SEED_LOW_MULTIPLY * p0 - SEED_HIGH_MULTIPLY * p1).let { if (it <= 0) it + MAX else it }
        val value2 = value1.let { if (it == -1) Int.MAX_VALUE - 1 else it }
        this.seed = value2.toLong()
        return value2
    }

    /**
     * Helper functions needed to pick with consistent randomness of an array or list
     */
    fun <T> pickNext(from: Array<T>) = from[next(from.size)]

    fun <T> pickNext(from: List<T>) = from[next(from.size)]

    /**
     * Generates a random number with a give range 0 to (range - 1)
     *
     * @param range
     * @return A positive random integer (0..range-1)
     */
    fun next(range: Int): Int {
        // A range of zero throws ArithmeticException, for example on an empty array or list.
        return next() % range
    }

    fun next(from: Int = 0, to: Int): Int {
        // Both ends are inclusive: next(2, 5) draws from 4 values, giving 2..5.
        return next(to - from + 1) + from
    }

    fun next(range: IntRange): Int {
        return next(range.first, range.last)
    }

    fun nextBool() = next() % 2 == 0

    /**
     * Dividing by 2^31 scales the result to the 0..1 range.
     */
    fun nextFloat() = next().toFloat().div(Int.MAX_VALUE + 1L)

    companion object {
        const val MAX = 2147483647
        const val SEED_LOW_MULTIPLY = 16807
        const val SEED_HIGH_MULTIPLY = 2836
        const val SEED_DIVIDER = 127773
    }

}
