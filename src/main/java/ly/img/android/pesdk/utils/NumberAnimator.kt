package ly.img.android.pesdk.utils

import android.animation.ValueAnimator
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object NumberAnimator {
    /**
     * Static helper for the ValueAnimator.ofObject(TypeEvaluator, ...) with a double number.
     *
     * @param TInput The number type that should be animated.
     *
     *
     *
     * HINT:
     *
     * An Object animator always has to run on the UI thread!
     *
     *
     * Example:
     * ```
     * NumberAnimator.of<Int>({ invalidate() }, 0, 10).start()
     * ```
     *
     * @param onChange The function that gets called on every animation value update.
     *
     * @param values See animator.ofFloat()
     * @return A new ready animator, animator.start() is still needed.
     */
    inline fun <reified TInput : Number> of(
            crossinline onChange: (TInput) -> Unit,
            vararg values: Number
    ): ValueAnimator = ValueAnimator.ofObject(DoubleEvaluator(), *values).also { animator ->
        // The conversion is chosen once, when the animator is created.
        val listener: (ValueAnimator) -> Unit = when (TInput::class) {
            // Unsupported types such as Byte reach the else branch and throw when the animator is
            // created, before any listener is added.
            Double::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double) as TInput) }
            Float::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double).toFloat() as TInput) }
            Long::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double).roundToLong() as TInput) }
            // Ties round toward positive infinity: 2.5 becomes 3 and -2.5 becomes -2. A NaN value
            // throws IllegalArgumentException.
            Int::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double).roundToInt() as TInput) }
            // Values are rounded to Int and then wrap into Short range: 40000.6 rounds to 40001,
            // which becomes -25535.
            Short::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double).roundToInt().toShort() as TInput) }
            Char::class -> { it: ValueAnimator -> onChange((it.animatedValue as Double).roundToInt().toChar() as TInput) }
            else -> throw UnsupportedOperationException()
        }
        animator.addUpdateListener { listener(it) }
    }

    /**
     * see of(TInput, ...)
     */
    inline fun <reified TInput : Number> of(
            values: Array<Number>,
            crossinline onChange: (TInput) -> Unit
    ): ValueAnimator = of<TInput>({ onChange(it) }, *values)
}
