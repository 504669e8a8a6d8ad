/*
 * Runtime-visible marker annotation that can also go on classes, as on IMGLYJsonDate and
 * IMGLYJsonSemVersion.
 */
package ly.img.android.serializer._3.type

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.CLASS
)
annotation class WriteAsString
