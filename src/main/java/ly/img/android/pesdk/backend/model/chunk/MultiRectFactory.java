/*
 * Kotlin Function0 that builds a new MultiRect on each invoke; the int constructor argument is
 * ignored.
 */
package ly.img.android.pesdk.backend.model.chunk;

import kotlin.jvm.functions.Function0;

public final class MultiRectFactory implements Function0 {
    public MultiRectFactory() {
    }

    public MultiRectFactory(int i) {
    }

    @Override
    public final Object invoke() {
        return new MultiRect();
    }
}
