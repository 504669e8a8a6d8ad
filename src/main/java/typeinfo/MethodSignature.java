/*
 * Checker Framework type qualifier placed directly below TypeInfoMarkerExtended. It has three
 * array elements, and none has a default, so every use must supply params, className and
 * methodName.
 */
package typeinfo;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeInfoMarkerExtended.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface MethodSignature {
	int[] params();
	String[] className();
	String[] methodName();
}
