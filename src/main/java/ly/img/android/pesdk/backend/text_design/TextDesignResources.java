/*
 * Holds fixed int identifiers for the text design drawables, grouped in a nested drawable class in
 * the style of Android's generated R classes, so callers write TextDesignResources.drawable.name.
 * Nothing is computed at runtime: every member is a literal constant, and neither class can be
 * instantiated. Values rise with the alphabetical order of the names, with gaps after the padding
 * thumb and before the background set.
 */
package ly.img.android.pesdk.backend.text_design;

/**
 * Silences IDE inspections for constants this module never reads, for access that could be
 * narrower, and for names the spell checker does not know.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public final class TextDesignResources {
    
    // Private, so the class serves only as a namespace and holds no instance state.
    private TextDesignResources() {
    }
    
    // The lowercase name follows the R-class habit of naming the group after the resource type.
    // Each field is a static final int set from a literal, so javac copies its value into every
    // class that reads it. A changed value therefore reaches a caller only once that caller is
    // recompiled.
    public static final class drawable {
        /**
         * Stands apart from the rest: its value is 222 below the first badge value.
         */
        public static final int imgly_icon_text_design_padding_thumb = 2131231534;
        /**
         * Four numbered badges, 1 to 4, with consecutive values 2131231756 to 2131231759.
         */
        public static final int imgly_text_design_asset_badge1 = 2131231756;
        public static final int imgly_text_design_asset_badge2 = 2131231757;
        public static final int imgly_text_design_asset_badge3 = 2131231758;
        public static final int imgly_text_design_asset_badge4 = 2131231759;
        public static final int imgly_text_design_asset_banderole_small = 2131231760;
        public static final int imgly_text_design_asset_black_background = 2131231761;
        /**
         * Five celebrate assets, 01 to 05, continuing the run directly after the black background
         * value.
         */
        public static final int imgly_text_design_asset_celebrate_01 = 2131231762;
        public static final int imgly_text_design_asset_celebrate_02 = 2131231763;
        public static final int imgly_text_design_asset_celebrate_03 = 2131231764;
        public static final int imgly_text_design_asset_celebrate_04 = 2131231765;
        public static final int imgly_text_design_asset_celebrate_05 = 2131231766;
        /**
         * Eight decorative assets, 01 to 08, holding 2131231767 to 2131231774.
         */
        public static final int imgly_text_design_asset_decorative_01 = 2131231767;
        public static final int imgly_text_design_asset_decorative_02 = 2131231768;
        public static final int imgly_text_design_asset_decorative_03 = 2131231769;
        public static final int imgly_text_design_asset_decorative_04 = 2131231770;
        public static final int imgly_text_design_asset_decorative_05 = 2131231771;
        public static final int imgly_text_design_asset_decorative_06 = 2131231772;
        public static final int imgly_text_design_asset_decorative_07 = 2131231773;
        public static final int imgly_text_design_asset_decorative_08 = 2131231774;
        /**
         * Five speech bubble entries; the numbered names sort before the _small ones, so they take
         * the lower values.
         */
        public static final int imgly_text_design_asset_speech_bubble3 = 2131231775;
        public static final int imgly_text_design_asset_speech_bubble4 = 2131231776;
        public static final int imgly_text_design_asset_speech_bubble5 = 2131231777;
        public static final int imgly_text_design_asset_speech_bubble_small = 2131231778;
        public static final int imgly_text_design_asset_speech_bubble_small2 = 2131231779;
        /**
         * Three watercolor assets close the asset_ run at 2131231782.
         */
        public static final int imgly_text_design_asset_watercolor_01 = 2131231780;
        public static final int imgly_text_design_asset_watercolor_02 = 2131231781;
        public static final int imgly_text_design_asset_watercolor_03 = 2131231782;
        /**
         * Ten brush particles. Within this run the value is 2131231782 plus the suffix, so
         * brush_07 is 2131231789. Each value is still an independent literal, so editing one never
         * shifts the others.
         */
        public static final int imgly_text_design_particle_brush_01 = 2131231783;
        public static final int imgly_text_design_particle_brush_02 = 2131231784;
        public static final int imgly_text_design_particle_brush_03 = 2131231785;
        public static final int imgly_text_design_particle_brush_04 = 2131231786;
        public static final int imgly_text_design_particle_brush_05 = 2131231787;
        public static final int imgly_text_design_particle_brush_06 = 2131231788;
        public static final int imgly_text_design_particle_brush_07 = 2131231789;
        public static final int imgly_text_design_particle_brush_08 = 2131231790;
        public static final int imgly_text_design_particle_brush_09 = 2131231791;
        public static final int imgly_text_design_particle_brush_10 = 2131231792;
        /**
         * Ten circle particles, 01 to 10; circle_01 is one above brush_10.
         */
        public static final int imgly_text_design_particle_circle_01 = 2131231793;
        public static final int imgly_text_design_particle_circle_02 = 2131231794;
        public static final int imgly_text_design_particle_circle_03 = 2131231795;
        public static final int imgly_text_design_particle_circle_04 = 2131231796;
        public static final int imgly_text_design_particle_circle_05 = 2131231797;
        public static final int imgly_text_design_particle_circle_06 = 2131231798;
        public static final int imgly_text_design_particle_circle_07 = 2131231799;
        public static final int imgly_text_design_particle_circle_08 = 2131231800;
        public static final int imgly_text_design_particle_circle_09 = 2131231801;
        public static final int imgly_text_design_particle_circle_10 = 2131231802;
        /**
         * Six holder particles, 01 to 06, covering 2131231803 to 2131231808.
         */
        public static final int imgly_text_design_particle_holder_01 = 2131231803;
        public static final int imgly_text_design_particle_holder_02 = 2131231804;
        public static final int imgly_text_design_particle_holder_03 = 2131231805;
        public static final int imgly_text_design_particle_holder_04 = 2131231806;
        public static final int imgly_text_design_particle_holder_05 = 2131231807;
        public static final int imgly_text_design_particle_holder_06 = 2131231808;
        /**
         * Ten triangle particles end the particle_ run at 2131231818.
         */
        public static final int imgly_text_design_particle_triangle_01 = 2131231809;
        public static final int imgly_text_design_particle_triangle_02 = 2131231810;
        public static final int imgly_text_design_particle_triangle_03 = 2131231811;
        public static final int imgly_text_design_particle_triangle_04 = 2131231812;
        public static final int imgly_text_design_particle_triangle_05 = 2131231813;
        public static final int imgly_text_design_particle_triangle_06 = 2131231814;
        public static final int imgly_text_design_particle_triangle_07 = 2131231815;
        public static final int imgly_text_design_particle_triangle_08 = 2131231816;
        public static final int imgly_text_design_particle_triangle_09 = 2131231817;
        public static final int imgly_text_design_particle_triangle_10 = 2131231818;
        /**
         * Ten background constants with suffixes 1_1 to 1_3, 2_1 to 2_2, 3_1 to 3_2 and 4_1 to
         * 4_3. The run starts at 2131231823, five above the last triangle value.
         */
        public static final int imgly_xib_image_text_design_equal_width_background1_1 = 2131231823;
        public static final int imgly_xib_image_text_design_equal_width_background1_2 = 2131231824;
        public static final int imgly_xib_image_text_design_equal_width_background1_3 = 2131231825;
        public static final int imgly_xib_image_text_design_equal_width_background2_1 = 2131231826;
        public static final int imgly_xib_image_text_design_equal_width_background2_2 = 2131231827;
        public static final int imgly_xib_image_text_design_equal_width_background3_1 = 2131231828;
        public static final int imgly_xib_image_text_design_equal_width_background3_2 = 2131231829;
        public static final int imgly_xib_image_text_design_equal_width_background4_1 = 2131231830;
        public static final int imgly_xib_image_text_design_equal_width_background4_2 = 2131231831;
        public static final int imgly_xib_image_text_design_equal_width_background4_3 = 2131231832;
        
        /**
         * Private for the same reason as the outer constructor.
         */
        private drawable() {
        }
    }
}
