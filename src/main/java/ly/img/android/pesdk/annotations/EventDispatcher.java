package ly.img.android.pesdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the class that dispatches the events to the registered accessors. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EventDispatcher {
}
