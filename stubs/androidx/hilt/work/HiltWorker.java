// Stand-in for androidx.hilt.work.HiltWorker (androidx.hilt:hilt-work, not served by Maven Central):
// marks a worker whose factory is bound into HiltWorkerFactory's map.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
