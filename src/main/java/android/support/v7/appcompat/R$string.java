/*
 * Holds the integer IDs of the appcompat string resources as public static final ints. Fields
 * initialized in their declaration are compile-time constants that javac inlines into readers. The
 * font family fields and several description and format fields are blank finals filled by the
 * static block, so their values are read at run time after this class initializes. No methods or
 * mutable state exist.
 */
package android.support.v7.appcompat;

public final class R$string
{
    public static final int abc_action_bar_home_description = 2131099648;
    /**
     * Blank final set to 2131099649 in the static block; with the subtitle format at 2131099650,
     * it fills the run between 2131099648 and 2131099651.
     */
    public static final int abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    /**
     * The twelve font family IDs form a contiguous run from 2131099771 (body_1) to 2131099782
     * (title), and all of them are set in the static block.
     */
    public static final int abc_font_family_body_1_material;
    public static final int abc_font_family_body_2_material;
    public static final int abc_font_family_button_material;
    public static final int abc_font_family_caption_material;
    public static final int abc_font_family_display_1_material;
    public static final int abc_font_family_display_2_material;
    public static final int abc_font_family_display_3_material;
    public static final int abc_font_family_display_4_material;
    public static final int abc_font_family_headline_material;
    public static final int abc_font_family_menu_material;
    public static final int abc_font_family_subhead_material;
    public static final int abc_font_family_title_material;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    /**
     * The four searchview description IDs take 2131099660 to 2131099663 in the order query,
     * search, submit, voice, between clear (2131099659) and share_with (2131099664).
     */
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    public static final int search_menu_title = 2131099749;
    public static final int status_bar_notification_info_overflow = 2131099750;
    
    static {
        // Each blank final above must be assigned exactly once in this block, in any order;
        // leaving one out or assigning one twice is a compile error.
        abc_font_family_title_material = 2131099782;
        abc_font_family_body_1_material = 2131099771;
        abc_font_family_button_material = 2131099773;
        abc_font_family_display_3_material = 2131099777;
        abc_font_family_menu_material = 2131099780;
        abc_font_family_display_1_material = 2131099775;
        abc_font_family_headline_material = 2131099779;
        abc_font_family_display_2_material = 2131099776;
        abc_font_family_display_4_material = 2131099778;
        abc_font_family_caption_material = 2131099774;
        abc_font_family_body_2_material = 2131099772;
        abc_font_family_subhead_material = 2131099781;
        abc_searchview_description_submit = 2131099662;
        abc_searchview_description_search = 2131099661;
        abc_searchview_description_voice = 2131099663;
        abc_searchview_description_query = 2131099660;
        abc_action_bar_home_subtitle_description_format = 2131099650;
        abc_action_bar_home_description_format = 2131099649;
    }
}
