package ly.img.android.pesdk.assets.sticker.emoticons;

/**
 * This class only holds int constants grouped by kind. The private constructor blocks instances,
 * and the nested holders do the same.
 */
public final class R {
    /**
     * The private constructor keeps the class from being instantiated, because it has no instance
     * state.
     */
    private R() {
    }

    /**
     * The drawable values rise by exactly one per entry, in the alphabetical order of their names.
     * They run from 2131231678 to 2131231735, which gives 2131231735 - 2131231678 + 1 = 58
     * stickers. A value that is skipped or repeated breaks that count.
     */
    public final static class drawable {
        /**
         * The private constructor keeps the holder as a plain namespace for its constants.
         */
        private drawable() {
        }

        /**
         * Every field is a compile-time constant, so Java copies its value into any class that
         * reads it when that class is compiled. Changing a number here does not reach callers that
         * have already been compiled until they are rebuilt.
         */
        public static final int imgly_sticker_emoticons_alien = 2131231678;
        public static final int imgly_sticker_emoticons_angel = 2131231679;
        public static final int imgly_sticker_emoticons_angry = 2131231680;
        public static final int imgly_sticker_emoticons_anxious = 2131231681;
        public static final int imgly_sticker_emoticons_asleep = 2131231682;
        public static final int imgly_sticker_emoticons_attention = 2131231683;
        public static final int imgly_sticker_emoticons_baby_chicken = 2131231684;
        public static final int imgly_sticker_emoticons_batman = 2131231685;
        public static final int imgly_sticker_emoticons_beer = 2131231686;
        public static final int imgly_sticker_emoticons_blush = 2131231687;
        public static final int imgly_sticker_emoticons_boxer = 2131231688;
        public static final int imgly_sticker_emoticons_business = 2131231689;
        public static final int imgly_sticker_emoticons_chicken = 2131231690;
        public static final int imgly_sticker_emoticons_cool = 2131231691;
        public static final int imgly_sticker_emoticons_cry = 2131231692;
        public static final int imgly_sticker_emoticons_deceased = 2131231693;
        public static final int imgly_sticker_emoticons_devil = 2131231694;
        public static final int imgly_sticker_emoticons_duckface = 2131231695;
        public static final int imgly_sticker_emoticons_furious = 2131231696;
        public static final int imgly_sticker_emoticons_grin = 2131231697;
        public static final int imgly_sticker_emoticons_guitar = 2131231698;
        public static final int imgly_sticker_emoticons_harry_potter = 2131231699;
        public static final int imgly_sticker_emoticons_hippie = 2131231700;
        public static final int imgly_sticker_emoticons_hitman = 2131231701;
        public static final int imgly_sticker_emoticons_humourous = 2131231702;
        public static final int imgly_sticker_emoticons_idea = 2131231703;
        public static final int imgly_sticker_emoticons_impatient = 2131231704;
        public static final int imgly_sticker_emoticons_kiss = 2131231705;
        public static final int imgly_sticker_emoticons_kisses = 2131231706;
        public static final int imgly_sticker_emoticons_laugh = 2131231707;
        public static final int imgly_sticker_emoticons_loud_cry = 2131231708;
        public static final int imgly_sticker_emoticons_loving = 2131231709;
        public static final int imgly_sticker_emoticons_masked = 2131231710;
        public static final int imgly_sticker_emoticons_music = 2131231711;
        public static final int imgly_sticker_emoticons_nerd = 2131231712;
        public static final int imgly_sticker_emoticons_ninja = 2131231713;
        public static final int imgly_sticker_emoticons_not_speaking_to_you = 2131231714;
        public static final int imgly_sticker_emoticons_pig = 2131231715;
        public static final int imgly_sticker_emoticons_pumpkin = 2131231716;
        public static final int imgly_sticker_emoticons_question = 2131231717;
        public static final int imgly_sticker_emoticons_rabbit = 2131231718;
        public static final int imgly_sticker_emoticons_sad = 2131231719;
        public static final int imgly_sticker_emoticons_sick = 2131231720;
        public static final int imgly_sticker_emoticons_skateboard = 2131231721;
        public static final int imgly_sticker_emoticons_skull = 2131231722;
        public static final int imgly_sticker_emoticons_sleepy = 2131231723;
        public static final int imgly_sticker_emoticons_smile = 2131231724;
        public static final int imgly_sticker_emoticons_smoking = 2131231725;
        public static final int imgly_sticker_emoticons_sobbing = 2131231726;
        public static final int imgly_sticker_emoticons_star = 2131231727;
        public static final int imgly_sticker_emoticons_steaming_furious = 2131231728;
        public static final int imgly_sticker_emoticons_sunbathing = 2131231729;
        public static final int imgly_sticker_emoticons_tired = 2131231730;
        public static final int imgly_sticker_emoticons_tongue_out_wink = 2131231731;
        public static final int imgly_sticker_emoticons_wave = 2131231732;
        public static final int imgly_sticker_emoticons_wide_grin = 2131231733;
        public static final int imgly_sticker_emoticons_wink = 2131231734;
        public static final int imgly_sticker_emoticons_wrestler = 2131231735;
    }

    /**
     * This holder has 59 values: one category name and 58 sticker names. That is one name for each
     * drawable in the holder above.
     */
    public final static class string {
        /**
         * The private constructor keeps the holder as a plain namespace for its constants.
         */
        private string() {
        }

        /**
         * The category name is not part of the consecutive run of sticker names. It sits 14 below
         * the first sticker name (2131951771 - 2131951757 = 14), so code must not assume it is the
         * first entry of that run.
         */
        public static final int imgly_sticker_category_name_emoticons = 2131951757;
        /**
         * Each sticker name here has the same suffix as a drawable above, and the two lists keep
         * the same alphabetical order. The distance between a pair is always 720093. For example,
         * alien is 2131951771 - 2131231678 = 720093, and wrestler is 2131951828 - 2131231735 =
         * 720093. Adding, removing or reordering one list without the other breaks this pairing.
         */
        public static final int imgly_sticker_name_emoticons_alien = 2131951771;
        public static final int imgly_sticker_name_emoticons_angel = 2131951772;
        public static final int imgly_sticker_name_emoticons_angry = 2131951773;
        public static final int imgly_sticker_name_emoticons_anxious = 2131951774;
        public static final int imgly_sticker_name_emoticons_asleep = 2131951775;
        public static final int imgly_sticker_name_emoticons_attention = 2131951776;
        public static final int imgly_sticker_name_emoticons_baby_chicken = 2131951777;
        public static final int imgly_sticker_name_emoticons_batman = 2131951778;
        public static final int imgly_sticker_name_emoticons_beer = 2131951779;
        public static final int imgly_sticker_name_emoticons_blush = 2131951780;
        public static final int imgly_sticker_name_emoticons_boxer = 2131951781;
        public static final int imgly_sticker_name_emoticons_business = 2131951782;
        public static final int imgly_sticker_name_emoticons_chicken = 2131951783;
        public static final int imgly_sticker_name_emoticons_cool = 2131951784;
        public static final int imgly_sticker_name_emoticons_cry = 2131951785;
        public static final int imgly_sticker_name_emoticons_deceased = 2131951786;
        public static final int imgly_sticker_name_emoticons_devil = 2131951787;
        public static final int imgly_sticker_name_emoticons_duckface = 2131951788;
        public static final int imgly_sticker_name_emoticons_furious = 2131951789;
        public static final int imgly_sticker_name_emoticons_grin = 2131951790;
        public static final int imgly_sticker_name_emoticons_guitar = 2131951791;
        public static final int imgly_sticker_name_emoticons_harry_potter = 2131951792;
        public static final int imgly_sticker_name_emoticons_hippie = 2131951793;
        public static final int imgly_sticker_name_emoticons_hitman = 2131951794;
        public static final int imgly_sticker_name_emoticons_humourous = 2131951795;
        public static final int imgly_sticker_name_emoticons_idea = 2131951796;
        public static final int imgly_sticker_name_emoticons_impatient = 2131951797;
        public static final int imgly_sticker_name_emoticons_kiss = 2131951798;
        public static final int imgly_sticker_name_emoticons_kisses = 2131951799;
        public static final int imgly_sticker_name_emoticons_laugh = 2131951800;
        public static final int imgly_sticker_name_emoticons_loud_cry = 2131951801;
        public static final int imgly_sticker_name_emoticons_loving = 2131951802;
        public static final int imgly_sticker_name_emoticons_masked = 2131951803;
        public static final int imgly_sticker_name_emoticons_music = 2131951804;
        public static final int imgly_sticker_name_emoticons_nerd = 2131951805;
        public static final int imgly_sticker_name_emoticons_ninja = 2131951806;
        public static final int imgly_sticker_name_emoticons_not_speaking_to_you = 2131951807;
        public static final int imgly_sticker_name_emoticons_pig = 2131951808;
        public static final int imgly_sticker_name_emoticons_pumpkin = 2131951809;
        public static final int imgly_sticker_name_emoticons_question = 2131951810;
        public static final int imgly_sticker_name_emoticons_rabbit = 2131951811;
        public static final int imgly_sticker_name_emoticons_sad = 2131951812;
        public static final int imgly_sticker_name_emoticons_sick = 2131951813;
        public static final int imgly_sticker_name_emoticons_skateboard = 2131951814;
        public static final int imgly_sticker_name_emoticons_skull = 2131951815;
        public static final int imgly_sticker_name_emoticons_sleepy = 2131951816;
        public static final int imgly_sticker_name_emoticons_smile = 2131951817;
        public static final int imgly_sticker_name_emoticons_smoking = 2131951818;
        public static final int imgly_sticker_name_emoticons_sobbing = 2131951819;
        public static final int imgly_sticker_name_emoticons_star = 2131951820;
        public static final int imgly_sticker_name_emoticons_steaming_furious = 2131951821;
        public static final int imgly_sticker_name_emoticons_sunbathing = 2131951822;
        public static final int imgly_sticker_name_emoticons_tired = 2131951823;
        public static final int imgly_sticker_name_emoticons_tongue_out_wink = 2131951824;
        public static final int imgly_sticker_name_emoticons_wave = 2131951825;
        public static final int imgly_sticker_name_emoticons_wide_grin = 2131951826;
        public static final int imgly_sticker_name_emoticons_wink = 2131951827;
        /**
         * Wrestler ends both runs. A sticker added after it has to take the next value in both
         * holders to keep the fixed distance of 720093 between each pair.
         */
        public static final int imgly_sticker_name_emoticons_wrestler = 2131951828;
    }
}
