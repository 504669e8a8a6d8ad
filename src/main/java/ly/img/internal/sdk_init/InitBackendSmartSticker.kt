/*
 * Registers a fixed catalog of sticker assets with the AssetConfig model of a settings holder. The
 * single entry point, init, looks up AssetConfig from the holder it is given and passes six
 * MultiImageStickerAsset groups to it in one addAsset call. Each group wraps an ordered list of
 * ImageStickerAsset entries, and each entry's ImageSource is created from a class reference rather
 * than from a file or resource id. The object keeps nothing itself, so the only state touched is
 * the AssetConfig reached through the caller's holder, and the result depends only on that holder
 * and this hard-coded list.
 */
package ly.img.internal.sdk_init

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker3
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker4
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker5
import ly.img.android.pesdk.backend.sticker_smart.SmartDateSticker6
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeClockSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeClockSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeClockSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeClockSticker3
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker3
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker4
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker5
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker6
import ly.img.android.pesdk.backend.sticker_smart.SmartTimeSticker7
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker3
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker4
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker5
import ly.img.android.pesdk.backend.sticker_smart.SmartWeekdaySticker6

/**
 * Kotlin object with no fields, so there is one instance per process and it carries no state
 * between calls; all of its work happens inside init, which writes only into the settings holder
 * passed in. Because the object keeps no record of having run, calling init again on the same
 * holder repeats the addAsset call with the same ids, and how such repeats are handled is left
 * entirely to AssetConfig.
 */
object InitBackendSmartSticker {

    /**
     * JvmStatic lets Java code call this as a static method on the class instead of through the
     * object's INSTANCE field. The method returns nothing; its only effect is the addAsset call on
     * the model fetched below. It has no try or catch, so any exception thrown by
     * getSettingsModel, ImageSource.create or addAsset passes straight out to the caller, and
     * nothing is added if it fails before addAsset runs.
     */
    @JvmStatic
    fun init(stateHandler: SettingsHolderInterface) {
        // The model is looked up by its Java class token, so the stickers go to whichever
        // AssetConfig instance this holder returns for that class; the variable is used only for
        // the single addAsset call that follows.
        val model = stateHandler.getSettingsModel(AssetConfig::class.java)
        // Six groups are passed in one call, in this order: weekday with 7 images (indexes 0 to
        // 6), date with 7 (0 to 6), time with 8 (0 to 7), time_clock with 4 (0 to 3),
        // weather_cloud with 3 (0 to 2) and weather_thermostat with 3 (0 to 2), 32 images in all.
        // Every inner id is its group id plus an underscore and its list position, so
        // imgly_smart_sticker_time_7 is the eighth and last entry of imgly_smart_sticker_time and
        // wraps SmartTimeSticker7. To add a variant, append the next index with a matching import
        // and class, keeping list order equal to index order.
        model.addAsset(
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weekday",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_0",
                                        ImageSource.create(SmartWeekdaySticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_1",
                                        ImageSource.create(SmartWeekdaySticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_2",
                                        ImageSource.create(SmartWeekdaySticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_3",
                                        ImageSource.create(SmartWeekdaySticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_4",
                                        ImageSource.create(SmartWeekdaySticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_5",
                                        ImageSource.create(SmartWeekdaySticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_6",
                                        ImageSource.create(SmartWeekdaySticker6::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_date",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_0",
                                        ImageSource.create(SmartDateSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_1",
                                        ImageSource.create(SmartDateSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_2",
                                        ImageSource.create(SmartDateSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_3",
                                        ImageSource.create(SmartDateSticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_4",
                                        ImageSource.create(SmartDateSticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_5",
                                        ImageSource.create(SmartDateSticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_6",
                                        ImageSource.create(SmartDateSticker6::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_time",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_0",
                                        ImageSource.create(SmartTimeSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_1",
                                        ImageSource.create(SmartTimeSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_2",
                                        ImageSource.create(SmartTimeSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_3",
                                        ImageSource.create(SmartTimeSticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_4",
                                        ImageSource.create(SmartTimeSticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_5",
                                        ImageSource.create(SmartTimeSticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_6",
                                        ImageSource.create(SmartTimeSticker6::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_7",
                                        ImageSource.create(SmartTimeSticker7::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_time_clock",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_0",
                                        ImageSource.create(SmartTimeClockSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_1",
                                        ImageSource.create(SmartTimeClockSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_2",
                                        ImageSource.create(SmartTimeClockSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_3",
                                        ImageSource.create(SmartTimeClockSticker3::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weather_cloud",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_0",
                                        ImageSource.create(SmartWeatherCloudSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_1",
                                        ImageSource.create(SmartWeatherCloudSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_2",
                                        ImageSource.create(SmartWeatherCloudSticker2::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weather_thermostat",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_0",
                                        ImageSource.create(SmartWeatherThermostatSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_1",
                                        ImageSource.create(SmartWeatherThermostatSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_2",
                                        ImageSource.create(SmartWeatherThermostatSticker2::class.java)
                                )
                        )
                )
        )
    }

}
