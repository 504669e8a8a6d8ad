package ly.img.android.pesdk.backend.model.chunk;

import kotlin.jvm.functions.Function0;

public final class TransformationFactory implements Function0 {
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
