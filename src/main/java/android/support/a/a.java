/*
 * Holds fixed integer constants in two nested holders: view ids in one, and attribute arrays with
 * matching index constants in the other. Nothing is computed at run time. Other code reads these
 * fields as keys, and each index constant picks a slot in the array whose name it starts with.
 */
package android.support.a;

public final class a
{
    /**
     * Each field is a distinct view id. Code passes it to lookups that find a view, so each value
     * has to stay unique within this holder.
     */
    public static final class id
    {

        public static final int action_container = 0x7f08000d;
        public static final int action_divider = 0x7f08000f;
        public static final int action_image = 0x7f080010;
        public static final int action_text = 0x7f080016;
        public static final int actions = 0x7f080017;
        public static final int async = 0x7f08001d;
        public static final int blocking = 0x7f08001f;
        public static final int chronometer = 0x7f080039;
        public static final int forever = 0x7f080050;
        public static final int icon = 0x7f080053;
        public static final int icon_group = 0x7f080054;
        public static final int info = 0x7f080059;
        public static final int italic = 0x7f08005a;
        public static final int line1 = 0x7f08005c;
        public static final int line3 = 0x7f08005d;
        public static final int normal = 0x7f080067;
        public static final int notification_background = 0x7f080068;
        public static final int notification_main_column = 0x7f080069;
        public static final int notification_main_column_container = 0x7f08006a;
        public static final int right_icon = 0x7f080071;
        public static final int right_side = 0x7f080072;
        public static final int tag_transition_group = 0x7f080092;
        public static final int text = 0x7f080095;
        public static final int text2 = 0x7f080096;
        public static final int time = 0x7f08009b;
        public static final int title = 0x7f08009c;

        public id()
        {
        }
    }

    /**
     * The index constants are not in array order. FontFamilyFont_android_font is 0, but
     * FontFamilyFont_android_fontStyle is 2 and FontFamilyFont_android_fontWeight is 1, so each
     * index has to be read by its value and not by where it appears here.
     */
    public static final class styleable
    {

        /**
         * FontFamilyFont_* indexes point into the six-entry FontFamilyFont array. For example,
         * FontFamilyFont_font = 3 selects its fourth entry.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * FontFamily_* indexes run 0 to 5 in order across the six-entry FontFamily array.
         * FontFamily_fontProviderQuery = 5 is its last slot.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * The array length must stay at six, matching the highest FontFamily_* index of 5 plus
         * one.
         */
        public static final int FontFamily[] = {
            0x7f030073, 0x7f030074, 0x7f030075, 0x7f030076, 0x7f030077, 0x7f030078
        };
        public static final int FontFamilyFont[] = {
            0x1010532, 0x1010533, 0x101053f, 0x7f030071, 0x7f030079, 0x7f03007a
        };

        public styleable()
        {
        }
    }


    public a()
    {
    }
}
