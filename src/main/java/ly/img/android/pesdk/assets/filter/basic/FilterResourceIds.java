/*
 * Holds fixed integer values for filter assets in two nested holders: drawable, with one value per
 * filter entry and per filter category, and string, with one value per filter name and per
 * category folder. Nothing is computed at run time except the static initializers that fill each
 * field; callers read the fields directly. The outer class and both holders have private
 * constructors, so they act only as namespaces. The two holders use differing name stems, so a
 * drawable field cannot always be matched to a string field by name alone.
 */
package ly.img.android.pesdk.assets.filter.basic;

/**
 * Final, with a private constructor and only static nested members, so no instance is ever made;
 * fields are reached as FilterResourceIds.drawable.X or FilterResourceIds.string.X.
 */
public final class FilterResourceIds {
    /**
     * Private so the outer class cannot be instantiated from outside, and nothing inside creates
     * one.
     */
    private FilterResourceIds() {
    }

    /**
     * Values for the filter entries and filter categories. The fields are static final but
     * assigned in the static block rather than at their declarations, so they are not compile-time
     * constants. Each read goes through the field, and the first access runs the static block,
     * rather than the value being copied into the calling code when it compiles. For the same
     * reason they cannot serve as switch case labels or annotation values.
     */
    @SuppressWarnings("unused")
    public static final class drawable {
        /**
         * The first 61 fields receive consecutive values, one apart and in declaration order, from
         * 2131231582 for ad1920 to 2131231642 for x400. Most names end in _5_5_128, but ten do not
         * (celsius, chest, fixie, fridge, front, k2, lomo, mellow, sin, texas), so each name must
         * be used exactly as declared, with or without that suffix.
         */
        public static final int imgly_lut_ad1920_5_5_128;
        public static final int imgly_lut_ancient_5_5_128;
        public static final int imgly_lut_bleached_5_5_128;
        public static final int imgly_lut_bleachedblue_5_5_128;
        public static final int imgly_lut_blues_5_5_128;
        public static final int imgly_lut_blueshadows_5_5_128;
        public static final int imgly_lut_breeze_5_5_128;
        public static final int imgly_lut_bw_5_5_128;
        public static final int imgly_lut_celsius;
        public static final int imgly_lut_chest;
        public static final int imgly_lut_classic_5_5_128;
        public static final int imgly_lut_colorful_5_5_128;
        public static final int imgly_lut_cool_5_5_128;
        public static final int imgly_lut_cottoncandy_5_5_128;
        public static final int imgly_lut_creamy_5_5_128;
        public static final int imgly_lut_eighties_5_5_128;
        public static final int imgly_lut_elder_5_5_128;
        public static final int imgly_lut_evening_5_5_128;
        public static final int imgly_lut_fall_5_5_128;
        public static final int imgly_lut_fixie;
        public static final int imgly_lut_food_5_5_128;
        public static final int imgly_lut_fridge;
        public static final int imgly_lut_front;
        public static final int imgly_lut_glam_5_5_128;
        public static final int imgly_lut_gobblin_5_5_128;
        public static final int imgly_lut_highcarb_5_5_128;
        public static final int imgly_lut_highcontrast_5_5_128;
        public static final int imgly_lut_k1_5_5_128;
        public static final int imgly_lut_k2;
        public static final int imgly_lut_k6_5_5_128;
        public static final int imgly_lut_kdynamic_5_5_128;
        public static final int imgly_lut_keen_5_5_128;
        public static final int imgly_lut_lenin_5_5_128;
        public static final int imgly_lut_litho_5_5_128;
        public static final int imgly_lut_lomo;
        public static final int imgly_lut_lomo100_5_5_128;
        public static final int imgly_lut_lucid_5_5_128;
        public static final int imgly_lut_mellow;
        public static final int imgly_lut_neat_5_5_128;
        public static final int imgly_lut_nogreen_5_5_128;
        public static final int imgly_lut_orchid_5_5_128;
        public static final int imgly_lut_pale_5_5_128;
        public static final int imgly_lut_pitched_5_5_128;
        public static final int imgly_lut_plate_5_5_128;
        public static final int imgly_lut_pola669_5_5_128;
        public static final int imgly_lut_polasx_5_5_128;
        public static final int imgly_lut_pro400_5_5_128;
        public static final int imgly_lut_quozi_5_5_128;
        public static final int imgly_lut_sepiahigh_5_5_128;
        public static final int imgly_lut_settled_5_5_128;
        public static final int imgly_lut_seventies_5_5_128;
        public static final int imgly_lut_sin;
        public static final int imgly_lut_soft_5_5_128;
        public static final int imgly_lut_steel_5_5_128;
        public static final int imgly_lut_summer_5_5_128;
        public static final int imgly_lut_sunset_5_5_128;
        public static final int imgly_lut_tender_5_5_128;
        public static final int imgly_lut_texas;
        public static final int imgly_lut_twilight_5_5_128;
        public static final int imgly_lut_winter_5_5_128;
        public static final int imgly_lut_x400_5_5_128;

        /*Filter Group*/
        public static final int pesdk_filter_category_b_w;
        /**
         * Seven category fields follow the Filter Group comment. They are declared with smooth
         * before legacy, but the static block gives legacy 2131231927 and smooth 2131231928. Their
         * values therefore follow alphabetical name order rather than declaration order.
         */
        public static final int pesdk_filter_category_cold;
        public static final int pesdk_filter_category_duotone;
        public static final int pesdk_filter_category_smooth;
        public static final int pesdk_filter_category_legacy;
        public static final int pesdk_filter_category_vintage;
        public static final int pesdk_filter_category_warm;

        static {
            // Runs once, when drawable is first initialized. Each blank final field above must be
            // assigned exactly once here or compilation fails, so a new field needs a matching
            // assignment in this block.
            imgly_lut_ad1920_5_5_128 = 2131231582;
            imgly_lut_ancient_5_5_128 = 2131231583;
            imgly_lut_bleached_5_5_128 = 2131231584;
            imgly_lut_bleachedblue_5_5_128 = 2131231585;
            imgly_lut_blues_5_5_128 = 2131231586;
            imgly_lut_blueshadows_5_5_128 = 2131231587;
            imgly_lut_breeze_5_5_128 = 2131231588;
            imgly_lut_bw_5_5_128 = 2131231589;
            imgly_lut_celsius = 2131231590;
            imgly_lut_chest = 2131231591;
            imgly_lut_classic_5_5_128 = 2131231592;
            imgly_lut_colorful_5_5_128 = 2131231593;
            imgly_lut_cool_5_5_128 = 2131231594;
            imgly_lut_cottoncandy_5_5_128 = 2131231595;
            imgly_lut_creamy_5_5_128 = 2131231596;
            imgly_lut_eighties_5_5_128 = 2131231597;
            imgly_lut_elder_5_5_128 = 2131231598;
            imgly_lut_evening_5_5_128 = 2131231599;
            imgly_lut_fall_5_5_128 = 2131231600;
            imgly_lut_fixie = 2131231601;
            imgly_lut_food_5_5_128 = 2131231602;
            imgly_lut_fridge = 2131231603;
            imgly_lut_front = 2131231604;
            imgly_lut_glam_5_5_128 = 2131231605;
            imgly_lut_gobblin_5_5_128 = 2131231606;
            imgly_lut_highcarb_5_5_128 = 2131231607;
            imgly_lut_highcontrast_5_5_128 = 2131231608;
            imgly_lut_k1_5_5_128 = 2131231609;
            imgly_lut_k2 = 2131231610;
            imgly_lut_k6_5_5_128 = 2131231611;
            imgly_lut_kdynamic_5_5_128 = 2131231612;
            imgly_lut_keen_5_5_128 = 2131231613;
            imgly_lut_lenin_5_5_128 = 2131231614;
            imgly_lut_litho_5_5_128 = 2131231615;
            imgly_lut_lomo = 2131231616;
            imgly_lut_lomo100_5_5_128 = 2131231617;
            imgly_lut_lucid_5_5_128 = 2131231618;
            imgly_lut_mellow = 2131231619;
            imgly_lut_neat_5_5_128 = 2131231620;
            imgly_lut_nogreen_5_5_128 = 2131231621;
            imgly_lut_orchid_5_5_128 = 2131231622;
            imgly_lut_pale_5_5_128 = 2131231623;
            imgly_lut_pitched_5_5_128 = 2131231624;
            imgly_lut_plate_5_5_128 = 2131231625;
            imgly_lut_pola669_5_5_128 = 2131231626;
            imgly_lut_polasx_5_5_128 = 2131231627;
            imgly_lut_pro400_5_5_128 = 2131231628;
            imgly_lut_quozi_5_5_128 = 2131231629;
            imgly_lut_sepiahigh_5_5_128 = 2131231630;
            imgly_lut_settled_5_5_128 = 2131231631;
            imgly_lut_seventies_5_5_128 = 2131231632;
            imgly_lut_sin = 2131231633;
            imgly_lut_soft_5_5_128 = 2131231634;
            imgly_lut_steel_5_5_128 = 2131231635;
            imgly_lut_summer_5_5_128 = 2131231636;
            imgly_lut_sunset_5_5_128 = 2131231637;
            imgly_lut_tender_5_5_128 = 2131231638;
            imgly_lut_texas = 2131231639;
            imgly_lut_twilight_5_5_128 = 2131231640;
            imgly_lut_winter_5_5_128 = 2131231641;
            imgly_lut_x400_5_5_128 = 2131231642;
            // The category run starts at 2131231924 and does not continue from the filter run,
            // which ends at 2131231642. Within it, values rise by one from b_w to warm in
            // alphabetical name order.
            pesdk_filter_category_b_w = 2131231924;
            pesdk_filter_category_cold = 2131231925;
            pesdk_filter_category_duotone = 2131231926;
            pesdk_filter_category_legacy = 2131231927;
            pesdk_filter_category_smooth = 2131231928;
            pesdk_filter_category_vintage = 2131231929;
            pesdk_filter_category_warm = 2131231930;
        }

        /**
         * Private so drawable is never instantiated; it only carries the static values.
         */
        private drawable() {
        }
    }

    /**
     * Values for filter names and category folders, filled in its own static block in the same way
     * as drawable. It has 71 filter fields against drawable's 61: the eight duotone entries,
     * identity and none have no drawable counterpart. Several stems also differ between the two
     * lists, for example candy against cottoncandy, 70s against seventies and hicon against
     * highcontrast.
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection", "SpellCheckingInspection"})
    public static final class string {
        public static final int pesdk_filter_asset_669;
        public static final int pesdk_filter_asset_70s;
        public static final int pesdk_filter_asset_80s;
        public static final int pesdk_filter_asset_ad1920;
        public static final int pesdk_filter_asset_ancient;
        public static final int pesdk_filter_asset_bBlue;
        public static final int pesdk_filter_asset_bleached;
        public static final int pesdk_filter_asset_blueShade;
        public static final int pesdk_filter_asset_blues;
        public static final int pesdk_filter_asset_breeze;
        public static final int pesdk_filter_asset_bw;
        public static final int pesdk_filter_asset_candy;
        public static final int pesdk_filter_asset_carb;
        public static final int pesdk_filter_asset_celsius;
        public static final int pesdk_filter_asset_chest;
        public static final int pesdk_filter_asset_classic;
        public static final int pesdk_filter_asset_colorful;
        public static final int pesdk_filter_asset_cool;
        public static final int pesdk_filter_asset_creamy;
        public static final int pesdk_filter_asset_duotoneBreezy;
        public static final int pesdk_filter_asset_duotoneClash;
        public static final int pesdk_filter_asset_duotoneDeepBlue;
        public static final int pesdk_filter_asset_duotoneDesert;
        public static final int pesdk_filter_asset_duotoneFrog;
        public static final int pesdk_filter_asset_duotonePeach;
        public static final int pesdk_filter_asset_duotonePlum;
        public static final int pesdk_filter_asset_duotoneSunset;
        public static final int pesdk_filter_asset_dynamic;
        public static final int pesdk_filter_asset_elder;
        public static final int pesdk_filter_asset_evening;
        public static final int pesdk_filter_asset_fall;
        public static final int pesdk_filter_asset_fixie;
        public static final int pesdk_filter_asset_food;
        public static final int pesdk_filter_asset_fridge;
        public static final int pesdk_filter_asset_front;
        public static final int pesdk_filter_asset_glam;
        public static final int pesdk_filter_asset_goblin;
        public static final int pesdk_filter_asset_hicon;
        // The only field given its value at its declaration. Its initializer is a constant
        // expression, so unlike every other field here it is a compile-time constant that is
        // copied into any code reading it, and it cannot also be assigned in the static block. Its
        // value, 2131952093, sits between hicon at 2131952092 and k1 at 2131952094, so the run of
        // filter values stays unbroken.
        public static final int pesdk_filter_asset_identity = 2131952093;
        public static final int pesdk_filter_asset_k1;
        public static final int pesdk_filter_asset_k2;
        public static final int pesdk_filter_asset_k6;
        public static final int pesdk_filter_asset_keen;
        public static final int pesdk_filter_asset_lenin;
        public static final int pesdk_filter_asset_litho;
        public static final int pesdk_filter_asset_lomo;
        public static final int pesdk_filter_asset_lomo100;
        public static final int pesdk_filter_asset_lucid;
        public static final int pesdk_filter_asset_mellow;
        public static final int pesdk_filter_asset_neat;
        public static final int pesdk_filter_asset_noGreen;
        // none and identity are separate entries with distinct values, 2131952106 and 2131952093,
        // so one cannot stand in for the other.
        public static final int pesdk_filter_asset_none;
        public static final int pesdk_filter_asset_orchid;
        public static final int pesdk_filter_asset_pale;
        public static final int pesdk_filter_asset_pitched;
        public static final int pesdk_filter_asset_plate;
        public static final int pesdk_filter_asset_pro400;
        public static final int pesdk_filter_asset_quozi;
        public static final int pesdk_filter_asset_sepiaHigh;
        public static final int pesdk_filter_asset_settled;
        public static final int pesdk_filter_asset_sin;
        public static final int pesdk_filter_asset_soft;
        public static final int pesdk_filter_asset_steel;
        public static final int pesdk_filter_asset_summer;
        public static final int pesdk_filter_asset_sunset;
        public static final int pesdk_filter_asset_sx;
        public static final int pesdk_filter_asset_tender;
        public static final int pesdk_filter_asset_texas;
        public static final int pesdk_filter_asset_twilight;
        public static final int pesdk_filter_asset_winter;
        public static final int pesdk_filter_asset_x400;
        // Category Folder
        public static final int pesdk_filter_folder_b_and_w;
        // Category folder fields. Only one stem differs from the drawable category names, b_and_w
        // here against b_w there; cold, duotone, legacy, smooth, vintage and warm match.
        public static final int pesdk_filter_folder_cold;
        public static final int pesdk_filter_folder_duotone;
        public static final int pesdk_filter_folder_legacy;
        public static final int pesdk_filter_folder_smooth;
        public static final int pesdk_filter_folder_vintage;
        public static final int pesdk_filter_folder_warm;

        static {
            // Runs once, on first initialization of string, and assigns every field except
            // identity. Filter values rise by one in declaration order, from 2131952055 for 669 to
            // 2131952125 for x400, skipping only 2131952093, which identity already holds.
            pesdk_filter_asset_669 = 2131952055;
            pesdk_filter_asset_70s = 2131952056;
            pesdk_filter_asset_80s = 2131952057;
            pesdk_filter_asset_ad1920 = 2131952058;
            pesdk_filter_asset_ancient = 2131952059;
            pesdk_filter_asset_bBlue = 2131952060;
            pesdk_filter_asset_bleached = 2131952061;
            pesdk_filter_asset_blueShade = 2131952062;
            pesdk_filter_asset_blues = 2131952063;
            pesdk_filter_asset_breeze = 2131952064;
            pesdk_filter_asset_bw = 2131952065;
            pesdk_filter_asset_candy = 2131952066;
            pesdk_filter_asset_carb = 2131952067;
            pesdk_filter_asset_celsius = 2131952068;
            pesdk_filter_asset_chest = 2131952069;
            pesdk_filter_asset_classic = 2131952070;
            pesdk_filter_asset_colorful = 2131952071;
            pesdk_filter_asset_cool = 2131952072;
            pesdk_filter_asset_creamy = 2131952073;
            pesdk_filter_asset_duotoneBreezy = 2131952074;
            pesdk_filter_asset_duotoneClash = 2131952075;
            pesdk_filter_asset_duotoneDeepBlue = 2131952076;
            pesdk_filter_asset_duotoneDesert = 2131952077;
            pesdk_filter_asset_duotoneFrog = 2131952078;
            pesdk_filter_asset_duotonePeach = 2131952079;
            pesdk_filter_asset_duotonePlum = 2131952080;
            pesdk_filter_asset_duotoneSunset = 2131952081;
            pesdk_filter_asset_dynamic = 2131952082;
            pesdk_filter_asset_elder = 2131952083;
            pesdk_filter_asset_evening = 2131952084;
            pesdk_filter_asset_fall = 2131952085;
            pesdk_filter_asset_fixie = 2131952086;
            pesdk_filter_asset_food = 2131952087;
            pesdk_filter_asset_fridge = 2131952088;
            pesdk_filter_asset_front = 2131952089;
            pesdk_filter_asset_glam = 2131952090;
            pesdk_filter_asset_goblin = 2131952091;
            pesdk_filter_asset_hicon = 2131952092;
            pesdk_filter_asset_k1 = 2131952094;
            pesdk_filter_asset_k2 = 2131952095;
            pesdk_filter_asset_k6 = 2131952096;
            pesdk_filter_asset_keen = 2131952097;
            pesdk_filter_asset_lenin = 2131952098;
            pesdk_filter_asset_litho = 2131952099;
            pesdk_filter_asset_lomo = 2131952100;
            pesdk_filter_asset_lomo100 = 2131952101;
            pesdk_filter_asset_lucid = 2131952102;
            pesdk_filter_asset_mellow = 2131952103;
            pesdk_filter_asset_neat = 2131952104;
            pesdk_filter_asset_noGreen = 2131952105;
            pesdk_filter_asset_none = 2131952106;
            pesdk_filter_asset_orchid = 2131952107;
            pesdk_filter_asset_pale = 2131952108;
            pesdk_filter_asset_pitched = 2131952109;
            pesdk_filter_asset_plate = 2131952110;
            pesdk_filter_asset_pro400 = 2131952111;
            pesdk_filter_asset_quozi = 2131952112;
            pesdk_filter_asset_sepiaHigh = 2131952113;
            pesdk_filter_asset_settled = 2131952114;
            pesdk_filter_asset_sin = 2131952115;
            pesdk_filter_asset_soft = 2131952116;
            pesdk_filter_asset_steel = 2131952117;
            pesdk_filter_asset_summer = 2131952118;
            pesdk_filter_asset_sunset = 2131952119;
            pesdk_filter_asset_sx = 2131952120;
            pesdk_filter_asset_tender = 2131952121;
            pesdk_filter_asset_texas = 2131952122;
            pesdk_filter_asset_twilight = 2131952123;
            pesdk_filter_asset_winter = 2131952124;
            pesdk_filter_asset_x400 = 2131952125;
            // Folder values continue directly after x400's 2131952125, running from 2131952126 to
            // 2131952132 in declaration order, unlike the separate category run in drawable.
            pesdk_filter_folder_b_and_w = 2131952126;
            pesdk_filter_folder_cold = 2131952127;
            pesdk_filter_folder_duotone = 2131952128;
            pesdk_filter_folder_legacy = 2131952129;
            pesdk_filter_folder_smooth = 2131952130;
            pesdk_filter_folder_vintage = 2131952131;
            pesdk_filter_folder_warm = 2131952132;
        }

        // Private so string is never instantiated; it only carries the static values.
        private string() {
        }
    }
}
