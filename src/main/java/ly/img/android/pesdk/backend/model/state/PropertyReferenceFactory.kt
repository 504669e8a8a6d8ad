package ly.img.android.pesdk.backend.model.state

import kotlin.jvm.internal.MutablePropertyReference1Impl as X_2
import kotlin.jvm.internal.ReflectionFactory as m0_2
import kotlin.reflect.KMutableProperty1

object PropertyReferenceFactory {
    @JvmStatic
    fun createPropertyReference(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: m0_2
    ): KMutableProperty1<*, *> {
        // Builds the reference from owner, name, signature and flags, then returns the factory's
        // property for it.
        return X_2(
            owner,
            name,
            signature,
            flags
        ).let { factory.mutableProperty1(it) }
    }
}
