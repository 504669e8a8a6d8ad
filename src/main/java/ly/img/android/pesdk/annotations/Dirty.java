package ly.img.android.pesdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method that flags an operation's result as out of date. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Dirty {
}
