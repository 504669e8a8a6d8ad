package ly.img.android.pesdk.backend.model.chunk;

import functions.a_2;

public final class TransformationFactory implements a_2 {
    public TransformationFactory() {
    }

    /**
     * The argument is ignored; each invoke builds a new unpooled Transformation.
     */
    public TransformationFactory(int i) {
    }

    @Override
    public final Object invoke() {
        return Transformation.createInstance();
    }
}
