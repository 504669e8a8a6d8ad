package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that may run on a worker thread. */
@Retention(RetentionPolicy.CLASS)
public @interface Worker {
}
