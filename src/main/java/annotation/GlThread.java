package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that runs on the GL render thread. */
@Retention(RetentionPolicy.CLASS)
public @interface GlThread {
}
