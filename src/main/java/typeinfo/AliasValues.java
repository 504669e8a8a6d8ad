/*
 * Checker Framework type qualifier placed directly below TypeInfoMarker; it carries a string array
 * and is kept at runtime.
 */
package typeinfo;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeInfoMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface AliasValues {
	// Has no default, so every use must supply it.
	String[] value();
}
