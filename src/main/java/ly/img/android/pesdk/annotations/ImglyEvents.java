package ly.img.android.pesdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an object that declares the "Class.EVENT" names of a state class. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ImglyEvents {
}
