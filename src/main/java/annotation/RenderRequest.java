package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that requests a new render. */
@Retention(RetentionPolicy.CLASS)
public @interface RenderRequest {
}
