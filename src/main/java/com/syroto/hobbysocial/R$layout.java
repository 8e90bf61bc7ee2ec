/*
 * Maps each layout resource name to the int id the app uses to inflate that layout or set it as a
 * screen's content. There is no behaviour, state or call order: every field is a constant that
 * Android resolves against the app's packaged resources, so each number has to equal the id the
 * matching layout really carries. The values share the prefix 0x7f03 and rise by exactly one per
 * entry in declaration order, from 0x7f030000 to 0x7f030099, which keeps them unique within the
 * class.
 */
package com.syroto.hobbysocial;

/**
 * The class is final and has only static fields, so nothing extends it and no instance is needed
 * to read an id. Each field is a static final int set from a literal, so Java copies the number
 * into every class that reads it; a changed value reaches those readers only after they are
 * rebuilt.
 */
public final class R$layout {
    /**
     * Names are sorted alphabetically and the low 16 bits count up from zero, so an entry's offset
     * equals its position in the list. For example, activity_me_nickname is 26 entries below this
     * one and holds 0x7f03001a, and 0x1a is 26.
     */
    public static final int activity_about_me=0x7f030000;
    public static final int activity_age_selector=0x7f030001;
    public static final int activity_chat =0x7f030002;
    public static final int activity_chat_custom =0x7f030003;
    public static final int activity_city_selector2=0x7f030004;
    public static final int activity_city_selector3=0x7f030005;
    public static final int activity_comment=0x7f030006;
    public static final int activity_detail_friend=0x7f030007;
    public static final int activity_detail_friend_invite=0x7f030008;
    /**
     * Layouts whose names share a prefix, like this one and activity_dialog_selector_row below,
     * are independent entries with consecutive ids, 0x7f030009 and 0x7f03000a; nothing in the
     * class ties them together.
     */
    public static final int activity_dialog_selector=0x7f030009;
    public static final int activity_dialog_selector_row=0x7f03000a;
    public static final int activity_forget_password=0x7f03000b;
    public static final int activity_height_selector=0x7f03000c;
    public static final int activity_me_academy=0x7f03000d;
    public static final int activity_me_add_friend=0x7f03000e;
    public static final int activity_me_album=0x7f03000f;
    public static final int activity_me_auth=0x7f030010;
    public static final int activity_me_basic=0x7f030011;
    public static final int activity_me_comment=0x7f030012;
    public static final int activity_me_drive=0x7f030013;
    public static final int activity_me_favorite=0x7f030014;
    public static final int activity_me_friend=0x7f030015;
    public static final int activity_me_identity=0x7f030016;
    public static final int activity_me_important_info=0x7f030017;
    public static final int activity_me_job=0x7f030018;
    public static final int activity_me_nature=0x7f030019;
    public static final int activity_me_nickname=0x7f03001a;
    public static final int activity_me_other=0x7f03001b;
    public static final int activity_me_other_about=0x7f03001c;
    public static final int activity_me_other_advice=0x7f03001d;
    public static final int activity_me_other_database=0x7f03001e;
    public static final int activity_me_other_help=0x7f03001f;
    public static final int activity_me_other_help_index=0x7f030020;
    public static final int activity_me_photodetail=0x7f030021;
    public static final int activity_me_prof_auth=0x7f030022;
    public static final int activity_me_profession=0x7f030023;
    public static final int activity_me_property=0x7f030024;
    public static final int activity_me_publish=0x7f030025;
    public static final int activity_me_rate =0x7f030026;
    public static final int activity_me_search_friend=0x7f030027;
    public static final int activity_me_setting=0x7f030028;
    public static final int activity_me_setting_update_password=0x7f030029;
    public static final int activity_me_share=0x7f03002a;
    public static final int activity_me_showlife=0x7f03002b;
    public static final int activity_me_showphoto=0x7f03002c;
    public static final int activity_photo_selector=0x7f03002d;
    public static final int activity_picture_gallery=0x7f03002e;
    public static final int activity_publish_gallery_view=0x7f03002f;
    public static final int activity_publish_hobby_photo=0x7f030030;
    public static final int activity_publish_picture_view=0x7f030031;
    public static final int activity_user_showphoto=0x7f030032;
    /**
     * Numbering does not restart when the prefix changes: the activity_ group ends at 0x7f030032
     * and this entry takes 0x7f030033. If the packaged layouts are renumbered, for instance by
     * adding one whose name sorts earlier, every later constant has to move with them.
     */
    public static final int advertisement_activity=0x7f030033;
    public static final int advertisement_activity_pageview=0x7f030034;
    public static final int application_main=0x7f030035;
    public static final int base_layout=0x7f030036;
    /**
     * This entry sits at 0x7f030037 only because its name sorts between base_layout and the cgt_
     * names; the position carries no grouping.
     */
    public static final int bdp_update_activity_confirm_dialog=0x7f030037;
    public static final int cgt_alert_dialog_custom=0x7f030038;
    public static final int cgt_alert_dialog_select_item=0x7f030039;
    public static final int cgt_alert_dialog_select_item_text=0x7f03003a;
    public static final int cgt_title_bar=0x7f03003b;
    public static final int chat_item_receive=0x7f03003c;
    public static final int chat_item_send=0x7f03003d;
    public static final int common_back_button=0x7f03003e;
    public static final int custom_progress_dialog=0x7f03003f;
    public static final int emoji_grid=0x7f030040;
    public static final int emoji_gridview=0x7f030041;
    /**
     * The fragment_ names run from 0x7f030042 to 0x7f030056, 21 ids in a row. They are plain
     * layout ids like all the others, whatever later inflates them.
     */
    public static final int fragment_activity=0x7f030042;
    public static final int fragment_activity_join=0x7f030043;
    public static final int fragment_activity_over=0x7f030044;
    public static final int fragment_activity_run=0x7f030045;
    public static final int fragment_container=0x7f030046;
    public static final int fragment_discovery=0x7f030047;
    public static final int fragment_friends=0x7f030048;
    public static final int fragment_hobby=0x7f030049;
    public static final int fragment_hobby_category=0x7f03004a;
    public static final int fragment_home=0x7f03004b;
    public static final int fragment_login=0x7f03004c;
    public static final int fragment_me=0x7f03004d;
    public static final int fragment_me_show_collectphoto=0x7f03004e;
    public static final int fragment_me_show_myphoto=0x7f03004f;
    public static final int fragment_photo_detail=0x7f030050;
    public static final int fragment_photo_detail_imageview=0x7f030051;
    public static final int fragment_register=0x7f030052;
    public static final int fragment_sharephoto=0x7f030053;
    public static final int fragment_show=0x7f030054;
    public static final int fragment_show_essence_picture=0x7f030055;
    public static final int fragment_show_my_hobby=0x7f030056;
    public static final int grid_item=0x7f030057;
    /**
     * The item_ names take 0x7f030058 through 0x7f03006a, 19 consecutive ids.
     */
    public static final int item_activity=0x7f030058;
    public static final int item_comment=0x7f030059;
    public static final int item_friend=0x7f03005a;
    public static final int item_friend_circle=0x7f03005b;
    public static final int item_hobby=0x7f03005c;
    public static final int item_hobby_cate_grid=0x7f03005d;
    public static final int item_hobby_firend=0x7f03005e;
    public static final int item_home=0x7f03005f;
    public static final int item_information=0x7f030060;
    public static final int item_me_album_grid=0x7f030061;
    public static final int item_me_comment=0x7f030062;
    public static final int item_me_interests_grid=0x7f030063;
    public static final int item_me_profession=0x7f030064;
    public static final int item_me_profession_grid=0x7f030065;
    public static final int item_my_hobby_grid=0x7f030066;
    public static final int item_show_hobby_photo=0x7f030067;
    public static final int item_show_life=0x7f030068;
    public static final int item_show_photo_interest=0x7f030069;
    public static final int item_sub_hobby_grid=0x7f03006a;
    public static final int list_dir=0x7f03006b;
    public static final int list_dir_item=0x7f03006c;
    /**
     * R$style also declares loading_dialog, with 0x7f080012. Layout ids and style ids live in
     * separate classes with different prefixes, so the shared name does not clash, and the two
     * values cannot stand in for each other.
     */
    public static final int loading_dialog=0x7f03006d;
    public static final int main_friend_circle=0x7f03006e;
    public static final int main_hobby=0x7f03006f;
    public static final int main_information=0x7f030070;
/**
 * The count continues without a break from main_information at 0x7f030070 to 0x7f030071 here, and
 * goes on to 0x7f030099 at the last field.
 */
public static final int need_this_for_maven=0x7f030071;
public static final int notice_dialog =0x7f030072;
public static final int popupmenu_horizontal_single_item=0x7f030073;
public static final int popupmenu_horizontal_two_item=0x7f030074;
/**
 * The horizontal and vertical pull_to_refresh_ headers are two separate layouts, 0x7f030075 and
 * 0x7f030076, whose ids differ only in the last hex digit.
 */
public static final int pull_to_refresh_header_horizontal=0x7f030075;
public static final int pull_to_refresh_header_vertical=0x7f030076;
public static final int softupdate_notice=0x7f030077;
public static final int softupdate_progress=0x7f030078;
public static final int splash_activity=0x7f030079;
/**
 * The six ssdk_oks_skyblue_ ids, 0x7f03007a to 0x7f03007f, follow the same one-per-entry rule as
 * the rest, despite their long shared prefix.
 */
public static final int ssdk_oks_skyblue_editpage=0x7f03007a;
public static final int ssdk_oks_skyblue_editpage_at_layout=0x7f03007b;
public static final int ssdk_oks_skyblue_editpage_inc_image_layout=0x7f03007c;
public static final int ssdk_oks_skyblue_share_actionbar=0x7f03007d;
public static final int ssdk_oks_skyblue_share_platform_list=0x7f03007e;
public static final int ssdk_oks_skyblue_share_platform_list_item=0x7f03007f;
public static final int view_me_comment=0x7f030080;
public static final int view_search=0x7f030081;
public static final int view_user_list=0x7f030082;
/**
 * Names beginning with vw_ span 0x7f030083 to 0x7f030095, 19 ids in a row with no other prefix
 * mixed in.
 */
public static final int vw_alert_dialog_select=0x7f030083;
public static final int vw_alert_dialog_select_item_multichoice=0x7f030084;
public static final int vw_alert_dialog_select_item_singlechoice=0x7f030085;
public static final int vw_chat_room_loading=0x7f030086;
public static final int vw_dialog_list_item=0x7f030087;
public static final int vw_home_list_error=0x7f030088;
public static final int vw_home_list_loading=0x7f030089;
public static final int vw_image_browser_pager_item=0x7f03008a;
public static final int vw_list_error=0x7f03008b;
public static final int vw_list_loading=0x7f03008c;
public static final int vw_list_view_error=0x7f03008d;
public static final int vw_load_more=0x7f03008e;
public static final int vw_loading=0x7f03008f;
public static final int vw_loading_overlay=0x7f030090;
public static final int vw_nodata=0x7f030091;
public static final int vw_pull_list_footer=0x7f030092;
public static final int vw_switch_button=0x7f030093;
public static final int vw_toast=0x7f030094;
public static final int vw_update_bar=0x7f030095;
public static final int vw_waiting=0x7f030096;
public static final int waiting_dialog=0x7f030097;
public static final int waiting_layout=0x7f030098;
/**
 * This is the last entry. 0x99 is 153, so the class declares 154 layout ids, numbered 0 to 153 in
 * the low bits.
 */
public static final int wheel_picker=0x7f030099;
}
