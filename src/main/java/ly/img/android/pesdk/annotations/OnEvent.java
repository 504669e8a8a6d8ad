package ly.img.android.pesdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as the handler of one or more "Class.EVENT" events. The $X_EventAccessor class of
 * the annotated class holds the calls that the dispatcher runs for these events.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnEvent {
  /** The event names, "Class.EVENT". */
  String[] value();

  /** Whether the handler runs at registration when the event was already triggered. */
  boolean doInitCall() default true;

  /** Whether the handler skips events dispatched by a revert. */
  boolean ignoreReverts() default false;

  /** Delay in milliseconds before the handler runs, 0 for none. */
  int triggerDelay() default 0;
}
