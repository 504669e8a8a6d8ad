/*
 * Checker Framework qualifier with no elements, placed below MethodSignature, so it is the lowest
 * type in the TypeInfoMarkerExtended hierarchy. It is applied by default to explicit lower and
 * upper bounds and is marked invisible, which keeps it out of checker messages.
 */
package typeinfo;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(MethodSignature.class)
@DefaultFor({ TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND })
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface MethodSignatureInfo {
}
