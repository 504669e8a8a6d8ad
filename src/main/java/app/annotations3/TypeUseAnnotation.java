/*
 * Declares the middle qualifier of its hierarchy: a subtype of DefaultTypeAnnotation and the
 * direct supertype of BoundedTypeAnnotation, kept at runtime on type uses.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(DefaultTypeAnnotation.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseAnnotation {

}
