package ly.img.android.pesdk.backend.model.state

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

object PropertyReferenceFactory {
    @JvmStatic
    fun createPropertyReference(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: ReflectionFactory
    ): KMutableProperty1<*, *> {
        // Builds the reference from owner, name, signature and flags, then returns the factory's
        // property for it.
        return MutablePropertyReference1Impl(
            owner,
            name,
            signature,
            flags
        ).let { factory.mutableProperty1(it) }
    }
}
