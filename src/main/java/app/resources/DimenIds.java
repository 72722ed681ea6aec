/*
 * Holds a flat table of named int identifiers, one public static final field each, with no methods
 * and no mutable state. Every value shares the upper half 0x7f06, and the values rise in
 * declaration order from 0x7f060001 to 0x7f0601ce, counting those set later. Most fields take
 * their value in the declaration and are compile-time constants, which javac copies as literals
 * into any class that uses them. Twelve fields are blank finals assigned once in the static block
 * at the end, so they are read from this class at run time and their first use initializes it.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed; every member is static, so callers reach the identifiers
 * through the class name.
 */
public final class DimenIds {
  /**
   * Counting the static block, no two fields share a value, and each value is larger than the one
   * declared before it, so a new entry placed out of order or repeating a number stands out.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f060001;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f060002;
  public static final int abc_action_bar_default_height_material = 0x7f060003;
  public static final int abc_action_bar_default_padding_end_material = 0x7f060004;
  public static final int abc_action_bar_default_padding_start_material = 0x7f060005;
  public static final int abc_action_bar_elevation_material = 0x7f060006;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060007;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f060008;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f060009;
  /**
   * Blank final with no value here; the static block sets it to 0x7f06000a, between 0x7f060009
   * above and 0x7f06000c below. Not being a constant expression, it cannot be a switch case label,
   * and callers read its value at run time.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;
  public static final int abc_action_button_min_height_material = 0x7f06000e;
  public static final int abc_action_button_min_width_material = 0x7f06000f;
  public static final int abc_action_button_min_width_overflow_material = 0x7f060010;
  public static final int abc_alert_dialog_button_bar_height = 0x7f060011;
  public static final int abc_alert_dialog_button_dimen = 0x7f060012;
  public static final int abc_button_inset_horizontal_material = 0x7f060013;
  public static final int abc_button_inset_vertical_material = 0x7f060014;
  public static final int abc_button_padding_horizontal_material = 0x7f060015;
  public static final int abc_button_padding_vertical_material = 0x7f060016;
  /**
   * These two get 0x7f060017 and 0x7f060018 in the static block; leaving either assignment out
   * there, or assigning one twice, is a compile error, since a blank static final must be assigned
   * exactly once.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 0x7f060019;
  public static final int abc_control_inset_material = 0x7f06001a;
  public static final int abc_control_padding_material = 0x7f06001b;
  public static final int abc_dialog_corner_radius_material = 0x7f06001c;
  public static final int abc_dialog_fixed_height_major = 0x7f06001d;
  public static final int abc_dialog_fixed_height_minor = 0x7f06001e;
  public static final int abc_dialog_fixed_width_major = 0x7f06001f;
  public static final int abc_dialog_fixed_width_minor = 0x7f060020;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060021;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f060022;
  public static final int abc_dialog_min_width_major = 0x7f060023;
  public static final int abc_dialog_min_width_minor = 0x7f060024;
  public static final int abc_dialog_padding_material = 0x7f060025;
  public static final int abc_dialog_padding_top_material = 0x7f060026;
  public static final int abc_dialog_title_divider_material = 0x7f060027;
  public static final int abc_disabled_alpha_material_dark = 0x7f060028;
  public static final int abc_disabled_alpha_material_light = 0x7f060029;
  /**
   * Set in the static block to 0x7f06002a and 0x7f06002b, keeping the run from 0x7f060029 above to
   * 0x7f06002c below unbroken.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 0x7f06002c;
  public static final int abc_edit_text_inset_bottom_material = 0x7f06002d;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f06002e;
  public static final int abc_edit_text_inset_top_material = 0x7f06002f;
  public static final int abc_floating_window_z = 0x7f060030;
  public static final int abc_list_item_height_large_material = 0x7f060031;
  public static final int abc_list_item_height_material = 0x7f060032;
  public static final int abc_list_item_height_small_material = 0x7f060033;
  public static final int abc_list_item_padding_horizontal_material = 0x7f060034;
  public static final int abc_panel_menu_list_width = 0x7f060035;
  public static final int abc_progress_bar_height_material = 0x7f060036;
  /**
   * 0x7f060037 and 0x7f060038 come from the static block, between 0x7f060036 and 0x7f060039.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 0x7f060039;
  public static final int abc_seekbar_track_progress_height_material = 0x7f06003a;
  public static final int abc_select_dialog_padding_start_material = 0x7f06003b;
  public static final int abc_switch_padding = 0x7f06003c;
  public static final int abc_text_size_body_1_material = 0x7f06003d;
  public static final int abc_text_size_body_2_material = 0x7f06003e;
  public static final int abc_text_size_button_material = 0x7f06003f;
  public static final int abc_text_size_caption_material = 0x7f060040;
  public static final int abc_text_size_display_1_material = 0x7f060041;
  public static final int abc_text_size_display_2_material = 0x7f060042;
  public static final int abc_text_size_display_3_material = 0x7f060043;
  public static final int abc_text_size_display_4_material = 0x7f060044;
  public static final int abc_text_size_headline_material = 0x7f060045;
  public static final int abc_text_size_large_material = 0x7f060046;
  public static final int abc_text_size_medium_material = 0x7f060047;
  public static final int abc_text_size_menu_header_material = 0x7f060048;
  public static final int abc_text_size_menu_material = 0x7f060049;
  public static final int abc_text_size_small_material = 0x7f06004a;
  public static final int abc_text_size_subhead_material = 0x7f06004b;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f06004c;
  public static final int abc_text_size_title_material = 0x7f06004d;
  public static final int abc_text_size_title_material_toolbar = 0x7f06004e;
  /**
   * The low part jumps from 0x4e to 0x6e here; no field in this class uses the values between, so
   * the sequence is sorted but not dense.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f06006e;
  public static final int compat_button_inset_vertical_material = 0x7f06006f;
  public static final int compat_button_padding_horizontal_material = 0x7f060070;
  public static final int compat_button_padding_vertical_material = 0x7f060071;
  public static final int compat_control_corner_material = 0x7f060072;
  public static final int compat_notification_large_icon_max_height = 0x7f060073;
  public static final int compat_notification_large_icon_max_width = 0x7f060074;
  /**
   * Another jump, from 0x74 to 0xaf, with the ascending order kept.
   */
  public static final int disabled_alpha_material_dark = 0x7f0600af;
  public static final int disabled_alpha_material_light = 0x7f0600b0;
  public static final int highlight_alpha_material_colored = 0x7f0600c5;
  public static final int highlight_alpha_material_dark = 0x7f0600c6;
  public static final int highlight_alpha_material_light = 0x7f0600c7;
  public static final int hint_alpha_material_dark = 0x7f0600c8;
  public static final int hint_alpha_material_light = 0x7f0600c9;
  public static final int hint_pressed_alpha_material_dark = 0x7f0600ca;
  public static final int hint_pressed_alpha_material_light = 0x7f0600cb;
  /**
   * The low part passes 0xff here, going from 0xcb to 0x1a3, while the 0x7f06 upper half stays the
   * same as for every other field.
   */
  public static final int notification_action_icon_size = 0x7f0601a3;
  public static final int notification_action_text_size = 0x7f0601a4;
  public static final int notification_big_circle_margin = 0x7f0601a5;
  public static final int notification_content_margin_start = 0x7f0601a6;
  public static final int notification_large_icon_height = 0x7f0601a7;
  public static final int notification_large_icon_width = 0x7f0601a8;
  public static final int notification_main_column_padding_top = 0x7f0601a9;
  public static final int notification_media_narrow_margin = 0x7f0601aa;
  public static final int notification_right_icon_size = 0x7f0601ab;
  public static final int notification_right_side_padding_top = 0x7f0601ac;
  public static final int notification_small_icon_background_padding = 0x7f0601ad;
  public static final int notification_small_icon_size_as_large = 0x7f0601ae;
  public static final int notification_subtext_size = 0x7f0601af;
  public static final int notification_top_pad = 0x7f0601b0;
  public static final int notification_top_pad_large_text = 0x7f0601b1;
  public static final int tooltip_corner_radius = 0x7f0601c7;
  public static final int tooltip_horizontal_padding = 0x7f0601c8;
  public static final int tooltip_margin = 0x7f0601c9;
  /**
   * Set in the static block to 0x7f0601ca and 0x7f0601cb, between tooltip_margin at 0x7f0601c9 and
   * tooltip_vertical_padding at 0x7f0601cc.
   */
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;
  public static final int tooltip_vertical_padding = 0x7f0601cc;
  /**
   * The last two fields get 0x7f0601cd and 0x7f0601ce from the static block, the largest values in
   * the class.
   */
  public static final int tooltip_y_offset_non_touch;
  public static final int tooltip_y_offset_touch;

  static {
    // A changed value here reaches callers without recompiling them, unlike a changed initializer
    // on a declared constant above, which only classes recompiled against it will see.
    abc_action_bar_stacked_max_height = 0x7f06000a;
    abc_action_bar_stacked_tab_max_width = 0x7f06000b;
    abc_cascading_menus_min_smallest_width = 0x7f060017;
    abc_config_prefDialogWidth = 0x7f060018;
    abc_dropdownitem_icon_width = 0x7f06002a;
    abc_dropdownitem_text_padding_left = 0x7f06002b;
    abc_search_view_preferred_height = 0x7f060037;
    abc_search_view_preferred_width = 0x7f060038;
    tooltip_precise_anchor_extra_offset = 0x7f0601ca;
    tooltip_precise_anchor_threshold = 0x7f0601cb;
    tooltip_y_offset_non_touch = 0x7f0601cd;
    tooltip_y_offset_touch = 0x7f0601ce;
  }
}
