/*
 * Groups this module's integer resource identifiers into nested holders for views, layout, string
 * and styles, so code refers to them by field name instead of raw numbers. Each holder and the
 * outer class have private constructors and are never instantiated.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration;

/**
 * Helper class for the resources of this module.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * View identifiers, looked up by code that finds views inside the inflated panel layout.
     */
    public static final class Id {
        public static final int quickOptionList = 2131362571;
        public static final int rootView = 2131362595;
        public static final int trimSlider = 2131362889;

        private Id() {
        }
    }

    public static final class layout {
        public static final int imgly_panel_tool_sprite_duration = 2131558543;

        private layout() {
        }
    }

    public static final class string {
        public static final int vesdk_sprite_duration = 2131952278;

        private string() {
        }
    }

    public static final class style {
        public static final int Imgly_PESDK_Editor_Panel_SpriteDuration = 2132017602;
        public static final int Imgly_PESDK_Editor_Panel_SpriteDuration_SmallOptionList = 2132017603;
        public static final int Imgly_PESDK_Editor_Panel_SpriteDuration_TrimSpriteSlider = 2132017604;

        private style() {
        }
    }

}
