/*
 * Holds the integer IDs of the appcompat layout resources, one public static final int per layout,
 * for use wherever a layout ID is expected. Most fields get their value in the declaration, so
 * they are compile-time constants and javac copies the number into any class that reads them. The
 * rest are blank finals set in the static block, so reading one goes through the field and first
 * triggers initialization of this class. No methods or mutable state exist.
 */
package android.support.v7.appcompat;

/**
 * Final, so it cannot be subclassed; it serves only as a holder of static constants.
 */
public final class R$layout
{
    public static final int abc_action_bar_title_item = 2130903040;
    /**
     * Blank final with no value here, so the static block must assign it exactly once or the class
     * does not compile; its value 2130903041 sits between its neighbours 2130903040 and
     * 2130903043.
     */
    public static final int abc_action_bar_up_container;
    public static final int abc_action_bar_view_list_nav_layout;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    /**
     * Set to 2130903045 in the static block, filling the gap between 2130903044 above and
     * 2130903046 below.
     */
    public static final int abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material;
    public static final int abc_dialog_title_material = 2130903052;
    public static final int abc_expanded_menu_layout = 2130903053;
    public static final int abc_list_menu_item_checkbox = 2130903054;
    public static final int abc_list_menu_item_icon = 2130903055;
    public static final int abc_list_menu_item_layout = 2130903056;
    public static final int abc_list_menu_item_radio = 2130903057;
    public static final int abc_popup_menu_header_item_layout = 2130903058;
    public static final int abc_popup_menu_item_layout = 2130903059;
    public static final int abc_screen_content_include;
    public static final int abc_screen_simple = 2130903061;
    public static final int abc_screen_simple_overlay_action_mode = 2130903062;
    public static final int abc_screen_toolbar = 2130903063;
    public static final int abc_search_dropdown_item_icons_2line = 2130903064;
    public static final int abc_search_view = 2130903065;
    public static final int abc_select_dialog_material;
    public static final int notification_action = 2130903089;
    public static final int notification_action_tombstone = 2130903090;
    public static final int notification_media_action = 2130903091;
    /**
     * Set to 2130903092 in the static block, between notification_media_action (2130903091) and
     * notification_template_big_media (2130903093).
     */
    public static final int notification_media_cancel_action;
    public static final int notification_template_big_media = 2130903093;
    public static final int notification_template_big_media_custom = 2130903094;
    public static final int notification_template_big_media_narrow = 2130903095;
    public static final int notification_template_big_media_narrow_custom = 2130903096;
    public static final int notification_template_custom_big = 2130903097;
    public static final int notification_template_icon_group;
    public static final int notification_template_lines_media;
    public static final int notification_template_media = 2130903100;
    public static final int notification_template_media_custom = 2130903101;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    public static final int select_dialog_item_material = 2130903109;
    public static final int select_dialog_multichoice_material = 2130903110;
    public static final int select_dialog_singlechoice_material = 2130903111;
    public static final int support_simple_spinner_dropdown_item = 2130903112;
    
    static {
        // The assignment order here differs from the declaration order and does not matter, since
        // each line sets a separate field to a fixed number; the block runs once, when the class
        // is first initialized.
        notification_template_icon_group = 2130903098;
        notification_template_part_time = 2130903103;
        notification_media_cancel_action = 2130903092;
        notification_template_part_chronometer = 2130903102;
        notification_template_lines_media = 2130903099;
        abc_action_bar_view_list_nav_layout = 2130903042;
        abc_select_dialog_material = 2130903066;
        abc_screen_content_include = 2130903060;
        abc_action_bar_up_container = 2130903041;
        abc_alert_dialog_material = 2130903050;
        abc_alert_dialog_title_material = 2130903051;
        abc_alert_dialog_button_bar_material = 2130903049;
        abc_action_mode_bar = 2130903045;
    }
}
