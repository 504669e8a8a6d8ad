package ly.img.android.pesdk.kotlin_extension

import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig

/** The asset of the type with the id; throws when the config has none. */
fun <T : AbstractAsset> AssetConfig.requireAssetById(type: KClass<T>, id: String): T = requireAssetById(type.java, id)
