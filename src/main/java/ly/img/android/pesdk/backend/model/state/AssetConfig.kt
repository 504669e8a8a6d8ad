package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.model.AssetResolver
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/**
 * You can add Assets that you need for PhotoEditors in here or replace the Asset lists
 */
open class AssetConfig @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel): AssetConfig = AssetConfig(source)
            override fun newArray(size: Int): Array<AssetConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * This hash map contains the loaded assets, starting with the default crop aspects.
     */
    @Suppress("UNCHECKED_CAST")
    private var assetMaps: HashMap<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>> by ValueImp(
        hashMapOf<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>>().apply {
            // Default crop aspects are free crop followed by fixed width:height ratios, e.g. 16, 9
            // for 16:9.
            put(CropAspectAsset::class.java, ConfigMap(CropAspectAsset::class.java).apply {
                add(CropAspectAsset.FREE_CROP)
                add(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
                add(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
                add(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
                add(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
                add(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
                add(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
                add(CropAspectAsset("imgly_crop_2_3", 2, 3, false))
            } as ConfigMap<in AbstractAsset>)
        },
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Registered resolver prototypes, keyed by their resolverId.
     */
    private var resolver: HashMap<String, AssetResolver<*>> by ValueImp(
        hashMapOf<String, AssetResolver<*>>(),
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * @param configs the assets to add
     */
    fun addAsset(vararg configs: AbstractAsset) {
        addAsset(false, *configs)
    }

    fun <T : AbstractAsset> getAssetById(type: KClass<T>, id: String?): T? {
        return getAssetById(type.java, id)
    }

    fun <T : AbstractAsset> getAssetMap(type: KClass<T>): ConfigMap<T> = getAssetMap(type.java)

    /**
     * @param overrideExisting should the new asset replace an existing one.
     * @param configs   The parcel asset list that you want to add to the settings list
     */
    fun addAsset(overrideExisting: Boolean, vararg configs: AbstractAsset) {
        // Holds the map used for the previous asset, so a run of assets of one type looks the map
        // up only once. A change of type fetches the matching map.
        var lastConfig: ConfigMap<in AbstractAsset>? = null
        for (config in configs) {
            val configType = config.configType
            if (lastConfig == null || configType != lastConfig.configType) {
                // Creates and stores an empty map the first time a type is seen.
                lastConfig = internalGetAssetMap(configType)
            }

            if (overrideExisting) {
                lastConfig?.addOrReplace(config)
            } else {
                lastConfig?.add(config)
            }
        }
    }

    /**
     * @param id   the identifier of the asset you are searching for
     * @param type the type of yhe looking for asset
     * @return Asset the looking for asset or null if the asset is not in the list
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> getAssetById(type: Class<T>, id: String?): T? {
        // Unlike getAssetMap, this does not create a map, so an unknown type yields null.
        return (assetMaps[type] as ConfigMap<T>?)?.get(id)
    }

    /**
     * @param type the type of yhe looking for asset
     * @return ConfigMap the looking for map, created if it is not in the map yet
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> getAssetMap(type: Class<T>): ConfigMap<T> {
        // The created map is stored, so assets added later for the same type go into this
        // instance.
        return assetMaps.getOrPut(type) { ConfigMap(type) as ConfigMap<in AbstractAsset> } as ConfigMap<T>
    }

    /**
     * @param id   the identifier of the asset resolver you are searching for
     * @param data init data for the new resolver
     * @return AssetResolver the looking for asset resolver or null if no resolver is registered for the id
     */
    fun getResolver(id: String, data: Map<String, String>): AssetResolver<*>? {
        // Builds a fresh resolver from the registered one on each call. Returns null when the id
        // was never registered.
        return resolver[id]?.createNewResolver(data)
    }

    /**
     * Returns an @[ConfigMap]
     *
     * @param type the typeProperty of the requested @[ConfigMap]
     * @return a ConfigMap with the given typeProperty
     */
    @Suppress("UNCHECKED_CAST")
    private fun internalGetAssetMap(type: Class<out AbstractAsset>): ConfigMap<in AbstractAsset> {
        return assetMaps.getOrPut(type) { ConfigMap(type) as ConfigMap<in AbstractAsset> }
    }

    public override fun clone() = super.clone()

    override fun describeContents(): Int = 0

    /**
     * Always false, so added assets or resolvers are never reported as changes or non-defaults.
     */
    override fun hasChanges(): Boolean = false
    override fun hasNonDefaults(): Boolean = false

    fun <T : AbstractAsset> requireAssetById(type: Class<T>, id: String): T {
        // Throws when the type has no map, or when its map has no asset with this id.
        return getAssetById(type, id) ?: throw RuntimeException("No asset found with ID \"$id\" and type \"$type\"")
    }

    fun registerResolver(assetResolver: AssetResolver<*>) {
        // A resolver whose resolverId is already registered replaces the earlier one.
        resolver[assetResolver.getResolverId()] = assetResolver
    }
}
