package dsl

import markers.DslBuilder
import markers.DslEntry

/**
 * Callers compiling against Kotlin API versions below 1.3 cannot see this.
 */
@SinceKotlin("1.3")
@DslScope
@DslBuilder
@DslEntry
fun ratingBar(builder: HorizontalFlipCall.() -> Unit) {
    // The builder block is accepted but never invoked.
}
