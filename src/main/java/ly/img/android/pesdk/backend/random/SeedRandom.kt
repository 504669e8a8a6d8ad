package ly.img.android.pesdk.backend.random

import java.util.HashSet

/**
 * Seed by default is the system nanoTime
 */
interface SeedRandom {
    var seed: Long
}

/**
 * Adds the receiver to the pool and returns it, so registration chains onto construction.
 */
fun <A: SeedRandom> A.alsoAddTo(pool: HashSet<SeedRandom>) = also { pool.add(it) }
