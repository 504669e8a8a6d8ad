package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that handles editor events. */
@Retention(RetentionPolicy.CLASS)
public @interface EventHandler {
}
