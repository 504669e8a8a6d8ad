/*
 * Runtime-visible annotation that attaches numeric from and to bounds to a function, field,
 * property or setter.
 */
package ly.img.android.serializer._3.type

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class NumberRange(val from: Double, val to: Double)
