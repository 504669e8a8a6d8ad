package typeinfo;

import qualifiers.DefaultLocations;
import qualifiers.HiddenQualifier;
import qualifiers.ParentQualifiers;
import qualifiers.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sits below both AliasValues and AliasNames and is hidden. It applies by default to explicit
 * lower and upper bounds, and it has no members, so every use of it is identical.
 */
@ParentQualifiers({ AliasValues.class, AliasNames.class })
@DefaultLocations({ UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND })
@HiddenQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeMetadata {
}
