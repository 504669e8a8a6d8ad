package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that returns a new (pooled) object, which the caller must recycle. */
@Retention(RetentionPolicy.CLASS)
public @interface ReturnsNew {
}
