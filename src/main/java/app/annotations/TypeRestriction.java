package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Meta-annotation to restrict what types an annotation accepts as members. */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeRestriction 
{
  /** The allowed types for a member within a restricted annotation. */
  Class<?>[] allowedTypes() default {};
}
