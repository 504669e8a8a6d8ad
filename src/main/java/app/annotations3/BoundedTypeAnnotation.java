/*
 * Declares a type qualifier placed directly below TypeUseAnnotation, which makes it a subtype of
 * both that qualifier and DefaultTypeAnnotation. It may be written only on explicit bounds.
 */
package app.annotations3;

import org.checkerframework.framework.qual.TargetLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Unannotated lower bounds get this qualifier by default.
 */
@SubtypeOf(TypeUseAnnotation.class)
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND,TypeUseLocation.EXPLICIT_UPPER_BOUND })
@org.checkerframework.framework.qual.DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
public @interface BoundedTypeAnnotation {

}
