/*
 * Picks seed-reproducible array elements; the array lambda is re-evaluated on every get, so its
 * contents may change between calls.
 */
package ly.img.android.pesdk.backend.random

class PseudoArrayRandom<T>(var list: () -> Array<T>) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }

    fun get(): T = pseudoRandom.pickNext(list())
}
