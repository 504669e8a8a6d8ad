package app.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

// Qualifier with the default retention policy.
@Qualifier
@Target({ElementType.METHOD,ElementType.PARAMETER,ElementType.FIELD})
public @interface DefaultQualifier {
}
