package ly.img.android.pesdk.backend.model.state

import kotlin.jvm.internal.X_2
import kotlin.jvm.internal.m0_2

object PropertyReferenceFactory {
    @JvmStatic
    fun createPropertyReference(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: m0_2
    ): ud.l_2 {
        // Builds the reference from owner, name, signature and flags, then returns factory.i's
        // result.
        return X_2(
            owner,
            name,
            signature,
            flags
        ).let { factory.i(it) }
    }
}
