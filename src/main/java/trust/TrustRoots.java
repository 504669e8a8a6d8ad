/*
 * Class-level annotation holding a list of root strings, kept in class files but not at runtime.
 */
package trust;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TrustRoots {
    String[] roots();
}
