/*
 * Re-exports five drawable ids and one string id from the imported R class as constants, grouped
 * in nested classes named drawable and string. Each constant is copied once by a static
 * initializer when its nested class is first loaded. Private constructors keep all three classes
 * from being instantiated.
 */
package ly.img.android.pesdk.backend.sticker_smart;

import com.zenvotro.zunucamera.R;

    /**
     * Resource class for R.
     */
    public final class StickerSmartResources {
    private StickerSmartResources() {
    }

        public static final class drawable {
            /**
             * These fields are final and have no initializer, so the static block below must
             * assign each exactly once, or the class will not compile.
             */
            public static final int imgly_smart_time_leafes;
            public static final int imgly_smart_weather_cloud_black;
            public static final int imgly_smart_weather_cloud_white;
            public static final int imgly_smart_weather_thermostat_black;
            public static final int imgly_smart_weather_thermostat_white;
            static {
                {
                    imgly_smart_time_leafes = R.drawable.imgly_smart_time_leafes;
                    imgly_smart_weather_cloud_black = R.drawable.imgly_smart_weather_cloud_black;
                    imgly_smart_weather_cloud_white = R.drawable.imgly_smart_weather_cloud_white;
                    imgly_smart_weather_thermostat_black = R.drawable.imgly_smart_weather_thermostat_black;
                    imgly_smart_weather_thermostat_white = R.drawable.imgly_smart_weather_thermostat_white;
                }
            }

            private drawable() {
            }
        }

        public static final class string {
            public static final int imgly_smart_sticker_temperature_default_text;

            static {
                imgly_smart_sticker_temperature_default_text = R.string.imgly_smart_sticker_temperature_default_text;
            }

            private string() {
            }
        }

    }
