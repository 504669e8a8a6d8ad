/*
 * Declares a qualifier below MarkerTypeAnnotation that acts as the upper bound for int, long,
 * float, double and boolean types.
 */
package app.annotations3;

import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;

/**
 * A value of these kinds therefore can't carry the wider MarkerTypeAnnotation.
 */
@UpperBoundFor(typeKinds = {TypeKind.INT,TypeKind.LONG,TypeKind.FLOAT,TypeKind.DOUBLE,TypeKind.BOOLEAN})
@SubtypeOf(MarkerTypeAnnotation.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
public @interface NumericTypeAnnotation {
}
