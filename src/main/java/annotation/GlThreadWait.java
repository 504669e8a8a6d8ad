package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a call that waits for the GL render thread. */
@Retention(RetentionPolicy.CLASS)
public @interface GlThreadWait {
  /** The thread the annotated code runs on when no GL render thread waits (an android.annotation thread constant). */
  int otherwise() default 0;
}
