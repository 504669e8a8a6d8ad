/*
 * Runtime-retained annotations that reflection can read: the outer one marks types, and the nested
 * ones mark methods.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Runtime marker annotation for types. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Marked 
{
  /** Runtime marker annotation for methods. */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface MethodMarker 
  {
  }

  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.RUNTIME)
  public @interface MethodOptions 
  {
    boolean inline() default false;
    
    String name() default "";  
  }
}
