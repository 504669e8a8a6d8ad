package app.annotations3;

import Hf.h_2;
import Hf.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Also a top qualifier with no supertype. NumericTypeAnnotation sits beneath it.
 */
@SubtypeOf({})
@h_2
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MarkerTypeAnnotation {
}
