/*
 * Callback that receives a BindingBuilder so an implementation can register its bindings on it.
 */
package app.componentregistry;

import androidx.annotation.NonNull;

public interface Initializer {
    void initialize(@NonNull BindingBuilder<?> builder);
}
