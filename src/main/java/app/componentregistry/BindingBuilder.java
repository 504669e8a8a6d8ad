/*
 * Fluent contract for registering factories and listeners by class. The self-bounded T lets each
 * call return the concrete builder so calls can be chained.
 */
package app.componentregistry;

import androidx.annotation.NonNull;

import app.encoders.Encoder2;
import app.encoders.ObjectFactory;

public interface BindingBuilder<T extends BindingBuilder<T>> {

    @NonNull
    <U> T bindFactory(@NonNull Class<U> type, @NonNull ObjectFactory<? super U> factory);

    @NonNull
    <U> T bindListener(@NonNull Class<U> listenerType, @NonNull Encoder2<? super U> listener);
}
