/*
 * Declares a repeatable, source-only marker annotation for classes and properties.
 */
package parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class TypeTarget
