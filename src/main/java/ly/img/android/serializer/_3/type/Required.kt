/*
 * Runtime-visible marker annotation with no values, for functions, fields, properties and setters.
 */
package ly.img.android.serializer._3.type

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class Required
