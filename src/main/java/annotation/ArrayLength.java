package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The length an array parameter must have. */
@Retention(RetentionPolicy.CLASS)
public @interface ArrayLength {
  long value();
}
