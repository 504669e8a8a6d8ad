/*
 * Picks seed-reproducible list elements; the list lambda is re-evaluated on every get, so its
 * contents may change between calls.
 */
package ly.img.android.pesdk.backend.random

class PseudoListRandom<T>(var list: () -> List<T>) : SeedRandom {
    val pseudoRandom = PseudoRandom()

    override var seed: Long
        get() = pseudoRandom.seed
        set(value) {
            pseudoRandom.seed = value
        }

    fun get(): T = pseudoRandom.pickNext(list())
}
