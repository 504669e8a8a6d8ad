/*
 * Declares a type qualifier placed below Label in the checker's qualifier hierarchy, for marking
 * primitive-labelled types that appear as bounds.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bounded primitive labeled type
 */
@SubtypeOf(Label.class)
@TargetLocations({
        // Only explicit lower and upper bounds of type variables and wildcards may carry it, so
        // the framework rejects it on ordinary variable, field or return types.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface Bounded {}
