package ly.img.android.pesdk.backend.model.chunk;

import functions.a_2;

public final class MultiRectFactory implements a_2 {
    public MultiRectFactory() {
    }

    /**
     * The argument is ignored; each invoke builds a new MultiRect.
     */
    public MultiRectFactory(int i) {
    }

    @Override
    public final Object invoke() {
        return new MultiRect();
    }
}
