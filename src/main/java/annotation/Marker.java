package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a step of a screen's flow that a subclass may follow (a plain marker). */
@Retention(RetentionPolicy.CLASS)
public @interface Marker {
}
