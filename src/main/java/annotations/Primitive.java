package annotations;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Subtype of both {@link CharacterType} and {@link NumericType}, used for int, long and char literals
 */
@SubtypeOf({ CharacterType.class, NumericType.class })
@QualifierForLiterals({ LiteralKind.INT, LiteralKind.LONG, LiteralKind.CHAR })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface Primitive {}
