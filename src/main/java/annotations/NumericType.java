package annotations;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A Number or Primitive of which it's type is identified as numeric */
@SubtypeOf(Tags.class)
@UpperBoundFor(
        types = { Float.class, Double.class },
        typeKinds = { TypeKind.FLOAT, TypeKind.DOUBLE }
)
@DefaultFor(
        types = { Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class },
        typeKinds = { TypeKind.BYTE, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT, TypeKind.FLOAT, TypeKind.DOUBLE }
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface NumericType {}
