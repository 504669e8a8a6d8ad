package typeinfo;

import qualifiers.DefaultInHierarchy;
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
 * A separate root with an empty parent list, used above MethodSignature. It is the default for its
 * hierarchy and applies by default to explicit lower and upper bounds.
 */
@ParentQualifiers({})
@DefaultLocations({ UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND })
@DefaultInHierarchy
@HiddenQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeInfoMarkerExtended {
}
