package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that runs while holding the lock of the object it draws into. */
@Retention(RetentionPolicy.CLASS)
public @interface Locked {
}
