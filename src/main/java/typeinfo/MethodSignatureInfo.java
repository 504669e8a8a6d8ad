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
 * The hidden qualifier below MethodSignature. It applies by default to explicit lower and upper
 * bounds, and having no members, every use of it is the same.
 */
@ParentQualifiers(MethodSignature.class)
@DefaultLocations({ UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND })
@HiddenQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface MethodSignatureInfo {
}
