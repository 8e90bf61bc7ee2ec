/*
 * Declares 893 named int constants and nothing else: there are no methods, no instance state and
 * no mutable fields, so no call order matters. Every field is public, static, final and set from
 * an int literal, which makes it a compile-time constant; Java copies such a value into each class
 * that reads it, so a changed number reaches a reader only after that reader is recompiled.
 * Related names usually hold neighbouring numbers. Declaration order mostly follows the names,
 * though, while the numbers follow a different order, so neither order can stand in for the other.
 */
package com.syroto.hobbysocial;

/**
 * Final, with only static members and no declared constructor, so Java supplies a public
 * no-argument constructor; an instance would carry no data, and the constants are read through the
 * class name. The $ is an ordinary identifier character in Java, so the class is named exactly
 * R$id and must be written that way wherever it is referenced.
 */
public final class R$id {
    /**
     * The a-prefixed names form one numeric run that is shuffled against their declaration order:
     * aicon is 2131428012, alabel 2131428013, aaddr 2131428014, atime 2131428015, adis 2131428016,
     * a_type 2131428017, a_num 2131428018, a_addr 2131428019 and a_cost 2131428020. abtn is
     * 2131428024, just past the i1 to i3 values. a_container, at 2131427879, lies 140 below
     * a_addr, so a shared prefix does not imply a shared range.
     */
    public static final int a_addr = 2131428019;
    public static final int a_container = 2131427879;
    public static final int a_cost = 2131428020;
    public static final int a_num = 2131428018;
    public static final int a_type = 2131428017;
    public static final int aaddr = 2131428014;
    public static final int abtn = 2131428024;
    /**
     * The three action_order_ values are 2131428215 for like, 2131428216 for comment and
     * 2131428217 for time, so the declared order (comment, like, time) is not their numeric order.
     * The menu_ and select_ constants continue the same run: select_share_photo 2131428213,
     * select_life_photo 2131428214, then menu_home_search 2131428218, menu_item_register
     * 2131428219 and menu_item_me_photo_detail_count 2131428220.
     */
    public static final int action_order_comment = 2131428216;
    public static final int action_order_like = 2131428215;
    public static final int action_order_time = 2131428217;
    /**
     * The camel-case names make one unbroken run of 21 values from actionbarLayout at 2131428148
     * to checkedImageView at 2131428168: mainRelLayout 2131428149, titleLayout 2131428150, divider
     * 2131428153, atLayout 2131428155, imageView 2131428161, okImageView 2131428164 and gridView
     * 2131428165 all fall inside it. Because the file is ordered by name, these constants are
     * scattered from its first page to its last, even though their numbers are adjacent.
     */
    public static final int actionbarLayout = 2131428148;
    public static final int adis = 2131428016;
    /**
     * The five aibpi_ constants are consecutive from 2131428187 to 2131428191 in the order
     * giv_image, rl_loading_view, iv_default_pic, iv_loading, tv_loading. That differs from their
     * alphabetical declaration order, in which rl_loading_view comes fourth.
     */
    public static final int aibpi_giv_image = 2131428187;
    public static final int aibpi_iv_default_pic = 2131428189;
    public static final int aibpi_iv_loading = 2131428190;
    public static final int aibpi_rl_loading_view = 2131428188;
    public static final int aibpi_tv_loading = 2131428191;
    public static final int aicon = 2131428012;
    public static final int alabel = 2131428013;
    /**
     * alert_dialog_container (2131428178) and alert_dialog_title_text (2131427846) share a prefix
     * but are 332 apart. The title text value sits directly after the cgt_alert_dialog_ run, while
     * the container value opens a different run: title 2131428179, list 2131428180, button_box
     * 2131428181, negativeButton 2131428182, positiveButton 2131428183.
     */
    public static final int alert_dialog_container = 2131428178;
    public static final int alert_dialog_title_text = 2131427846;
    public static final int arrow = 2131428200;
    public static final int atDescTextView = 2131428160;
    public static final int atLayout = 2131428155;
    public static final int atTextView = 2131428159;
    public static final int atime = 2131428015;
    public static final int backImageView = 2131428163;
    /**
     * both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom
     * hold the seven consecutive values 2131427336 to 2131427342. circle 2131427334 and round
     * 2131427335 come just below, and flip 2131427343 and rotate 2131427344 just above. A value in
     * this block therefore differs from its neighbour's by exactly one, so an off-by-one slip
     * picks another valid name and is not rejected.
     */
    public static final int both = 2131427336;
    public static final int bottom_bar = 2131427352;
    public static final int bottom_border = 2131428093;
    /**
     * Declaration order is close to alphabetical but not exact: body follows bottom_border,
     * although body sorts before both. A search down the file should not stop at the first name
     * that sorts past the one being sought.
     */
    public static final int body = 2131427761;
    /**
     * The five btm_tab_ constants span 2131427813 (hobby) to 2131427819 (me), with home at
     * 2131427814, activity at 2131427817 and discovery at 2131427818. tv_home_empty (2131427815)
     * and tv_total_unread_indicator (2131427816) sit inside that span, so the seven numbers from
     * hobby to me cover two constants that are not tabs.
     */
    public static final int btm_tab_activity = 2131427817;
    public static final int btm_tab_discovery = 2131427818;
    public static final int btm_tab_hobby = 2131427813;
    public static final int btm_tab_home = 2131427814;
    public static final int btm_tab_me = 2131427819;
    /**
     * btn_action_1 (2131427826), lin_other_btns (2131427827), txt_action_2 (2131427828) and
     * txt_action_3 (2131427829) are consecutive even though the numbered actions use two prefixes.
     * The same run begins with sliding_pane 2131427821, content_view 2131427822, txt_title
     * 2131427823, txt_main_tip 2131427824 and txt_minor_tip 2131427825.
     */
    public static final int btn_action_1 = 2131427826;
    /**
     * The btn_ names here belong to one long run from root_layout (2131427351) to softinputLayout
     * (2131427383). Inside it, btn_take_picture 2131427368, btn_picture 2131427369, btn_location
     * 2131427370, btn_video 2131427371 and btn_file 2131427372 are consecutive, followed by
     * container_voice_call 2131427373, btn_voice_call 2131427374, container_video_call 2131427375
     * and btn_video_call 2131427376. In this run each call button is numbered one above its
     * container.
     */
    public static final int btn_file = 2131427372;
    public static final int btn_location = 2131427370;
    /**
     * The login names are consecutive: login_username_pwd_panel 2131427904, edt_phone_number
     * 2131427905, edt_password 2131427906, btn_login 2131427907, tv_forget_password 2131427908,
     * tv_browse_first 2131427909 and tv_login_hint 2131427910. The run ends where me_icon begins
     * at 2131427911.
     */
    public static final int btn_login = 2131427907;
    public static final int btn_me_publish = 2131427942;
    public static final int btn_more = 2131427361;
    public static final int btn_photo_see_text = 2131427706;
    public static final int btn_picture = 2131427369;
    public static final int btn_press_to_speak = 2131427356;
    /**
     * The registration names run from register_phone at 2131427975 to lyt_register_progressbar at
     * 2131427989, passing register_verify_button 2131427977, tv_star 2131427981, register_sex
     * 2131427982, rb_male 2131427983, rb_female 2131427984, tv_protocol 2131427987 and this button
     * at 2131427988. register_button (2131427898) and register_phone_pic (2131427471) are far
     * outside that run.
     */
    public static final int btn_register_next = 2131427988;
    /**
     * btn_select_cancel 2131427804, btn_select_delete 2131427805 and btn_select_ok 2131427806 are
     * consecutive, just after photo_relativeLayout at 2131427803. vp_advertisement, at 2131427807,
     * begins the next group.
     */
    public static final int btn_select_cancel = 2131427804;
    public static final int btn_select_delete = 2131427805;
    public static final int btn_select_ok = 2131427806;
    public static final int btn_send = 2131427362;
    public static final int btn_set_mode_keyboard = 2131427355;
    public static final int btn_set_mode_voice = 2131427354;
    public static final int btn_take_picture = 2131427368;
    /**
     * The password-form names are consecutive: et_register_phonenumber 2131427470,
     * register_phone_pic 2131427471, et_verify_code 2131427472, btn_verify_code 2131427473,
     * et_new_password 2131427474, et_repeat_password 2131427475 and this button at 2131427476.
     * et_old_password, at 2131427744, is not part of this run.
     */
    public static final int btn_update_password = 2131427476;
    public static final int btn_verify_code = 2131427473;
    public static final int btn_video = 2131427371;
    public static final int btn_video_call = 2131427376;
    public static final int btn_voice_call = 2131427374;
    public static final int button_box = 2131428181;
    /**
     * The seven cb_nature constants are consecutive, so cb_natureN equals 2131427665 plus N minus
     * 1; for N = 5 that is 2131427665 + 4 = 2131427669, which matches the declared value. This
     * holds only because of the literal values below, and gv_job (2131427664) and et_me_nickname
     * (2131427672) border the run on each side.
     */
    public static final int cb_nature1 = 2131427665;
    public static final int cb_nature2 = 2131427666;
    public static final int cb_nature3 = 2131427667;
    public static final int cb_nature4 = 2131427668;
    public static final int cb_nature5 = 2131427669;
    public static final int cb_nature6 = 2131427670;
    public static final int cb_nature7 = 2131427671;
    /**
     * cb_notice_flag, at 2131428138, lies between tv_dialog_description (2131428137) and
     * tv_popup_action (2131428139), not near the cb_nature run. The three popup names that follow
     * are consecutive: tv_popup_action1 is 2131428140 and tv_popup_action2 is 2131428141.
     */
    public static final int cb_notice_flag = 2131428138;
    public static final int cb_pic_sel_status = 2131427770;
    /**
     * The cgt_alert_dialog_ names, with common_alert_dialog_title_line at 2131427835, fill
     * 2131427830 to 2131427845. panel_outter is 2131427830, title_template 2131427832 and
     * content_message 2131427838. button_panel is 2131427841, and button1, button2 and button3
     * follow it at 2131427842 to 2131427844. The name order differs from the value order, so the
     * button values are the only part of the run that can be found by counting from a neighbour.
     */
    public static final int cgt_alert_dialog_button1 = 2131427842;
    public static final int cgt_alert_dialog_button2 = 2131427843;
    public static final int cgt_alert_dialog_button3 = 2131427844;
    public static final int cgt_alert_dialog_button_panel = 2131427841;
    public static final int cgt_alert_dialog_content_message = 2131427838;
    public static final int cgt_alert_dialog_content_scroll_view = 2131427837;
    public static final int cgt_alert_dialog_content_scroll_view_panel = 2131427836;
    public static final int cgt_alert_dialog_custom_content = 2131427840;
    public static final int cgt_alert_dialog_custom_panel = 2131427839;
    public static final int cgt_alert_dialog_panel_outter = 2131427830;
    public static final int cgt_alert_dialog_panel_wrapper = 2131427831;
    public static final int cgt_alert_dialog_select_item_text = 2131427845;
    public static final int cgt_alert_dialog_title_icon = 2131427833;
    public static final int cgt_alert_dialog_title_template = 2131427832;
    public static final int cgt_alert_dialog_title_text = 2131427834;
    public static final int chat_swipe_layout = 2131427378;
    public static final int checkedImageView = 2131428168;
    /**
     * gridview 2131427328, loadmore_layout 2131427329, scrollview 2131427330, viewPagerPhotoDetail
     * 2131427331, viewpager 2131427332 and webview 2131427333 are consecutive, and circle
     * continues the run at 2131427334. The names come from very different parts of the alphabet,
     * so they are declared far apart.
     */
    public static final int circle = 2131427334;
    public static final int closeImageView = 2131428152;
    public static final int common_alert_dialog_title_line = 2131427835;
    public static final int container = 2131427820;
    public static final int container_video_call = 2131427375;
    public static final int container_voice_call = 2131427373;
    public static final int content_view = 2131427822;
    public static final int cursor = 2131428203;
    /**
     * The progress-dialog names run from dialog_view at 2131427864 to tv_positive_button at
     * 2131427873. Along the way come lyt_progress_dialog_top 2131427865, tv_dialog_title
     * 2131427866, update_progress 2131427867, tv_update_percent 2131427868, tv_update_size
     * 2131427869, tv_negative_button 2131427871 and vertical_separator 2131427872.
     */
    public static final int dialog_view = 2131427864;
    public static final int disabled = 2131427337;
    public static final int divider = 2131428153;
    public static final int edittext_layout = 2131427357;
    /**
     * Both edt_ and et_ prefixes appear in this class. edt_phone_number (2131427905) and
     * et_register_phonenumber (2131427470) are separate constants with unrelated values, so
     * changing one name to the other compiles but yields a different number.
     */
    public static final int edt_password = 2131427906;
    public static final int edt_phone_number = 2131427905;
    /**
     * The academy names are consecutive: tv_academy 2131427480, this field at 2131427481,
     * tv_academy_words_count 2131427482, lyt_me_auth_diploma 2131427483, iv_academy 2131427484,
     * iv_academy_right_arrow 2131427485 and tv_academy_note 2131427486. The identity group further
     * on follows the same layout.
     */
    public static final int et_academy = 2131427481;
    public static final int et_comment = 2131427395;
    public static final int et_descript = 2131427771;
    /**
     * The identity names run from tv_name at 2131427577 to tv_identity_note at 2131427586. Within
     * that range, et_name is 2131427578, tv_name_count 2131427579, tv_identity_number 2131427580,
     * this field 2131427581 and tv_identity_number_count 2131427582, then lyt_me_auth_identity
     * 2131427583, iv_identity 2131427584 and iv_identity_right_arrow 2131427585.
     */
    public static final int et_identity_number = 2131427581;
    public static final int et_me_about_me = 2131427345;
    public static final int et_me_info_company = 2131427645;
    public static final int et_me_info_school = 2131427648;
    public static final int et_me_introduction = 2131427465;
    public static final int et_me_nickname = 2131427672;
    public static final int et_me_other_advice = 2131427682;
    public static final int et_name = 2131427578;
    public static final int et_new_password = 2131427474;
    public static final int et_old_password = 2131427744;
    public static final int et_register_phonenumber = 2131427470;
    public static final int et_repeat_password = 2131427475;
    public static final int et_search_friend = 2131427729;
    public static final int et_sendmessage = 2131427358;
    public static final int et_verify_code = 2131427472;
    public static final int fa1 = 2131427883;
    public static final int fa2 = 2131427880;
    public static final int fa3 = 2131427882;
    /**
     * The fc_ names do not share a single range. fc_friend_item at 2131428036 starts a run that
     * ends with fc_comments at 2131428059 and contains tv_essence_icon 2131428047 and
     * tv_origin_icon 2131428048. fc_click, at 2131428025, heads a separate comment run that
     * reaches iv_comment_like at 2131428035. fc_listview is 2131428129, near friend_cycle_listview
     * at 2131428128.
     */
    public static final int fc_addr = 2131428040;
    public static final int fc_avatar = 2131428037;
    public static final int fc_click = 2131428025;
    public static final int fc_comments = 2131428059;
    public static final int fc_count = 2131428041;
    public static final int fc_friend_item = 2131428036;
    public static final int fc_gender = 2131428039;
    public static final int fc_hobby = 2131428042;
    public static final int fc_icon = 2131428046;
    public static final int fc_id = 2131428043;
    public static final int fc_interests = 2131428045;
    public static final int fc_likes = 2131428057;
    public static final int fc_listview = 2131428129;
    public static final int fc_msg = 2131428049;
    public static final int fc_nickname = 2131428038;
    /**
     * fc_photo1 through fc_photo4 are consecutive from 2131428051 to 2131428054, directly after
     * fc_photos at 2131428050. fc_photoN therefore equals 2131428050 + N; for N = 3 that gives
     * 2131428053, which is the declared value.
     */
    public static final int fc_photo1 = 2131428051;
    public static final int fc_photo2 = 2131428052;
    public static final int fc_photo3 = 2131428053;
    public static final int fc_photo4 = 2131428054;
    public static final int fc_photos = 2131428050;
    public static final int fc_tel = 2131428044;
    public static final int fc_time = 2131428055;
    /**
     * fl_inner 2131428142, pull_to_refresh_image 2131428143, pull_to_refresh_progress 2131428144,
     * pull_to_refresh_text 2131428145 and pull_to_refresh_sub_text 2131428146 are consecutive. The
     * sub text value is one above the plain text value, though its name sorts first.
     */
    public static final int fl_inner = 2131428142;
    /**
     * The photo-detail names run from lyt_photo_detail at 2131427963 to pb_photo_detail_loading at
     * 2131427974. The bottom-bar pairs are consecutive: download 2131427967 and 2131427968, praise
     * 2131427969 and 2131427970, comment 2131427971 and 2131427972, with each fl_ value one below
     * its tv_ value.
     */
    public static final int fl_photodetail_comment = 2131427971;
    public static final int fl_photodetail_download = 2131427967;
    public static final int fl_photodetail_praise = 2131427969;
    public static final int flip = 2131427343;
    public static final int fragmentContainer = 2131427884;
    public static final int friend_cycle_listview = 2131428128;
    /**
     * gridView and gridview differ only in the case of one letter. Java names are case-sensitive,
     * so these are two separate constants, 2131428165 and 2131427328. Typing the wrong case still
     * compiles but refers to the other number. id_gridView, at 2131427764, is a third separate
     * constant.
     */
    public static final int gridView = 2131428165;
    public static final int gridview = 2131427328;
    /**
     * tv_first_level_hobby 2131428060, gv_avail_hobby 2131428061, tv_hobby_item 2131428062 and
     * iv_hobby_delete 2131428063 are consecutive. The profession group mirrors this layout with
     * tv_first_level_profession 2131428094, gv_second_level_profession 2131428095 and
     * tv_me_profession_grid 2131428096.
     */
    public static final int gv_avail_hobby = 2131428061;
    public static final int gv_emoji = 2131427875;
    public static final int gv_job = 2131427664;
    public static final int gv_me_album = 2131427488;
    public static final int gv_my_hobby_cate = 2131427895;
    public static final int gv_other_hobby_cate1 = 2131427900;
    public static final int gv_second_level_profession = 2131428095;
    public static final int gv_show_hobby_photo = 2131427772;
    public static final int gv_sub_hobby = 2131427990;
    public static final int gv_user_interests = 2131427411;
    public static final int hScrollView = 2131428157;
    public static final int hf_listview = 2131427903;
    /**
     * home_fragment_listview (2131427902) and hf_listview (2131427903) are distinct constants one
     * apart, following tv_home_fragment_title at 2131427901. Because their values are adjacent,
     * exchanging one for the other compiles without complaint but selects a different number.
     */
    public static final int home_fragment_listview = 2131427902;
    /**
     * home_list_loading_panel 2131428184, waiting_animation 2131428185 and home_list_error_panel
     * 2131428186 are consecutive. home_list_more, at 2131428198, belongs to a later run that
     * reaches from progressBar at 2131428192 to no_data_text at 2131428197.
     */
    public static final int home_list_error_panel = 2131428186;
    public static final int home_list_loading_panel = 2131428184;
    public static final int home_list_more = 2131428198;
    public static final int horizontal_separator = 2131427401;
    public static final int hsv_hobby = 2131428174;
    public static final int hsv_show_collectphoto = 2131427952;
    public static final int hsv_show_my_hobby = 2131428004;
    public static final int hsv_show_myphoto = 2131427959;
    public static final int i1 = 2131428021;
    public static final int i2 = 2131428022;
    public static final int i3 = 2131428023;
    public static final int ic_listview = 2131428136;
    /**
     * The id_ names fall into three separate ranges. The first holds id_gridView 2131427764
     * through id_total_count 2131427768. The second is id_item_image 2131428010 and id_item_select
     * 2131428011. The third is id_list_dir 2131428122 through id_dir_item_count 2131428125. Within
     * the first range, id_bottom_ly (2131427765) comes before id_choose_dir (2131427766) and
     * id_all_pictures (2131427767).
     */
    public static final int id_all_pictures = 2131427767;
    public static final int id_bottom_ly = 2131427765;
    public static final int id_choose_dir = 2131427766;
    public static final int id_dir_item_count = 2131428125;
    public static final int id_dir_item_image = 2131428123;
    public static final int id_dir_item_name = 2131428124;
    public static final int id_gridView = 2131427764;
    public static final int id_item_image = 2131428010;
    public static final int id_item_select = 2131428011;
    public static final int id_list_dir = 2131428122;
    public static final int id_total_count = 2131427768;
    public static final int identify_label = 2131428211;
    public static final int imageRemoveBtn = 2131428162;
    public static final int imageView = 2131428161;
    public static final int image_layout = 2131428196;
    public static final int imagesLinearLayout = 2131428158;
    public static final int img = 2131428126;
    public static final int information_center_listview = 2131428135;
    /**
     * item_me_basic (2131427397) is followed by a profile-header run: iv_user_avatar 2131427398,
     * tv_user_star 2131427399, tv_user_level 2131427400, horizontal_separator 2131427401,
     * tv_user_nickname 2131427402, iv_user_gender 2131427403 and tv_user_id 2131427404. The
     * certificate text names then continue from tv_cert_level at 2131427405 to tv_profession_cert
     * at 2131427410.
     */
    public static final int item_me_basic = 2131427397;
    public static final int item_user_showlife = 2131427419;
    public static final int item_user_showphoto = 2131427413;
    public static final int item_wheel_picker = 2131428212;
    public static final int iv_academy = 2131427484;
    public static final int iv_academy_right_arrow = 2131427485;
    public static final int iv_add_concern = 2131427460;
    public static final int iv_add_friend = 2131427457;
    public static final int iv_advertisement = 2131427810;
    public static final int iv_blood_right_arrow = 2131427656;
    public static final int iv_car_right_arrow = 2131427629;
    public static final int iv_children_right_arrow = 2131427621;
    public static final int iv_city_right_arrow = 2131427589;
    public static final int iv_comment_like = 2131428035;
    public static final int iv_constellation_right_arrow = 2131427652;
    public static final int iv_content = 2131428208;
    public static final int iv_cover = 2131428072;
    public static final int iv_dlg_sel_back = 2131427466;
    public static final int iv_education_right_arrow = 2131427593;
    public static final int iv_emoji = 2131427874;
    public static final int iv_emoticons_checked = 2131427360;
    public static final int iv_emoticons_normal = 2131427359;
    public static final int iv_faith_right_arrow = 2131427660;
    public static final int iv_friend_tab = 2131427888;
    public static final int iv_friend_up_arrow = 2131428133;
    public static final int iv_high_right_arrow = 2131427613;
    public static final int iv_hobby_delete = 2131428063;
    public static final int iv_house_right_arrow = 2131427625;
    public static final int iv_identity = 2131427584;
    public static final int iv_identity_right_arrow = 2131427585;
    public static final int iv_job_right_arrow = 2131427641;
    public static final int iv_job_sel_back = 2131427662;
    /**
     * iv_life_photo1 through iv_life_photo4 are consecutive from 2131428108 to 2131428111. They
     * sit inside a run that starts with lyt_life_photo_item_click at 2131428100 and ends with
     * sl_comments at 2131428117.
     */
    public static final int iv_life_photo1 = 2131428108;
    public static final int iv_life_photo2 = 2131428109;
    public static final int iv_life_photo3 = 2131428110;
    public static final int iv_life_photo4 = 2131428111;
    public static final int iv_marriage_right_arrow = 2131427617;
    public static final int iv_me_album = 2131427941;
    public static final int iv_me_album_grid = 2131428087;
    /**
     * iv_me_auth_star1 through iv_me_auth_star6 hold 2131427492 to 2131427497, so starN equals
     * 2131427491 + N. That base is the value of lyt_me_auth_star_container, declared elsewhere in
     * the file; for N = 6 the sum is 2131427497.
     */
    public static final int iv_me_auth_star1 = 2131427492;
    public static final int iv_me_auth_star2 = 2131427493;
    public static final int iv_me_auth_star3 = 2131427494;
    public static final int iv_me_auth_star4 = 2131427495;
    public static final int iv_me_auth_star5 = 2131427496;
    public static final int iv_me_auth_star6 = 2131427497;
    public static final int iv_me_car_star = 2131427523;
    public static final int iv_me_comment_tab = 2131427552;
    public static final int iv_me_diploma_star = 2131427513;
    public static final int iv_me_education_right_arrow = 2131427514;
    public static final int iv_me_favorite_tab = 2131427561;
    public static final int iv_me_gender = 2131427912;
    public static final int iv_me_house_star = 2131427526;
    public static final int iv_me_id_star = 2131427508;
    public static final int iv_me_identity_right_arrow = 2131427509;
    public static final int iv_me_important_right_arrow = 2131427504;
    public static final int iv_me_info_star = 2131427503;
    public static final int iv_me_profession_right_arrow = 2131427519;
    public static final int iv_me_profession_star = 2131427518;
    public static final int iv_me_showphoto_tab = 2131427759;
    public static final int iv_me_tel_star = 2131427499;
    public static final int iv_my_friend = 2131427575;
    public static final int iv_nature_right_arrow = 2131427606;
    public static final int iv_new_msg_notify = 2131427735;
    public static final int iv_new_msg_vibrate_notify = 2131427737;
    public static final int iv_old_right_arrow = 2131427609;
    public static final int iv_origin = 2131427778;
    public static final int iv_origin_right_arrow = 2131427597;
    public static final int iv_photo_up_arrow = 2131428131;
    public static final int iv_profession = 2131427709;
    public static final int iv_progress_indicator = 2131427728;
    public static final int iv_publish_interest = 2131427774;
    public static final int iv_publish_location = 2131427781;
    public static final int iv_publish_show_photo = 2131427775;
    public static final int iv_residence_right_arrow = 2131427633;
    public static final int iv_salary_right_arrow = 2131427601;
    public static final int iv_self_start = 2131427740;
    public static final int iv_share_location = 2131427742;
    public static final int iv_show_hobby_photo = 2131428098;
    public static final int iv_show_tab = 2131427997;
    public static final int iv_sign_right_arrow = 2131427637;
    /**
     * iv_test_gallery_image1 through 5 are consecutive from 2131427428 to 2131427432. photos
     * (2131427427) sits directly below the run and iv_user_album (2131427433) directly above it.
     */
    public static final int iv_test_gallery_image1 = 2131427428;
    public static final int iv_test_gallery_image2 = 2131427429;
    public static final int iv_test_gallery_image3 = 2131427430;
    public static final int iv_test_gallery_image4 = 2131427431;
    public static final int iv_test_gallery_image5 = 2131427432;
    public static final int iv_user_album = 2131427433;
    public static final int iv_user_avatar = 2131427398;
    public static final int iv_user_gender = 2131427403;
    public static final int iv_userhead = 2131427857;
    public static final int iv_version_right_arrow = 2131427679;
    public static final int label = 2131428199;
    public static final int lin_other_btns = 2131427827;
    public static final int linearLayout1 = 2131427545;
    public static final int list = 2131428180;
    public static final int ll_btn_container = 2131427367;
    public static final int ll_face_container = 2131427364;
    public static final int load_label = 2131428193;
    public static final int loadmore_layout = 2131427329;
    /**
     * The location_ text names, with lyt_show_location_info at 2131427785, fill 2131427785 to
     * 2131427801, starting with location_latlng_text at 2131427786 and ending with
     * location_method_text at 2131427801. The field order here is alphabetical, so
     * location_accurancy_text is declared first even though its value, 2131427800, is second from
     * the top.
     */
    public static final int location_accurancy_text = 2131427800;
    public static final int location_area_code_text = 2131427798;
    public static final int location_city_code_text = 2131427797;
    public static final int location_city_text = 2131427791;
    public static final int location_country_text = 2131427789;
    public static final int location_county_text = 2131427792;
    public static final int location_description_text = 2131427787;
    public static final int location_floor_text = 2131427796;
    public static final int location_latlng_text = 2131427786;
    public static final int location_method_text = 2131427801;
    public static final int location_poiid_text = 2131427799;
    public static final int location_poiname_text = 2131427795;
    public static final int location_province_text = 2131427790;
    public static final int location_road_text = 2131427793;
    public static final int location_street_text = 2131427794;
    public static final int location_time_text = 2131427788;
    public static final int login_username_pwd_panel = 2131427904;
    public static final int logoImageView = 2131428166;
    /**
     * iv_dlg_sel_back 2131427466, tv_dlg_sel_title 2131427467, lv_dlg_sel 2131427468 and
     * tv_dlg_sel_opt 2131427469 are consecutive. et_me_introduction (2131427465) comes just before
     * them and et_register_phonenumber (2131427470) just after.
     */
    public static final int lv_dlg_sel = 2131427468;
    public static final int lv_essence_picture = 2131428000;
    public static final int lv_hot_comment = 2131427393;
    public static final int lv_me_search_friend = 2131427733;
    public static final int lv_me_showlife = 2131427752;
    public static final int lv_message_history = 2131427379;
    public static final int lv_new_comments = 2131427390;
    public static final int lv_share_photo = 2131427992;
    public static final int lv_user_listview = 2131428177;
    public static final int lyt_add_concern = 2131427459;
    public static final int lyt_add_friend = 2131427456;
    public static final int lyt_addr_like_comment = 2131428112;
    public static final int lyt_advertisement_page_index = 2131427809;
    /**
     * The profile-edit rows mostly use four consecutive values: a lyt_, a label, an arrow and a
     * value field. For example lyt_age is 2131427607, tv_old 2131427608, iv_old_right_arrow
     * 2131427609 and tv_me_info_age 2131427610. The pattern runs from lyt_city at 2131427587 to
     * tv_me_info_faith at 2131427661, but the company and school rows break it.
     */
    public static final int lyt_age = 2131427607;
    public static final int lyt_avail_hobby_container = 2131427896;
    public static final int lyt_blood = 2131427654;
    public static final int lyt_car = 2131427627;
    public static final int lyt_children = 2131427619;
    public static final int lyt_city = 2131427587;
    public static final int lyt_collect_photo_interest_container = 2131427953;
    public static final int lyt_comment_item = 2131428088;
    public static final int lyt_comment_like = 2131428033;
    /**
     * The company row takes three values: lyt_company 2131427643, tv_company 2131427644 and
     * et_me_info_company 2131427645. The school row takes four: lyt_school 2131427646, tv_school
     * 2131427647, et_me_info_school 2131427648 and tv_school_name_count 2131427649. Counting from
     * lyt_city in steps of four therefore gives wrong results after the job row.
     */
    public static final int lyt_company = 2131427643;
    public static final int lyt_concern_me = 2131427569;
    public static final int lyt_constellation = 2131427650;
    public static final int lyt_education = 2131427591;
    public static final int lyt_emoji_page_index = 2131427366;
    public static final int lyt_faith = 2131427658;
    public static final int lyt_fc_comments = 2131428058;
    public static final int lyt_fc_likes = 2131428056;
    /**
     * The twelve lyt_help_ constants are consecutive from 2131427692 (show_photo) to 2131427703
     * (message_center), directly after wv_me_help at 2131427691. Their numeric order is
     * show_photo, show_life, identity_cert, add_interests, add_star, forget_password,
     * level_and_star, advice, other_interests, integral_usage, get_integral, message_center, which
     * does not match the alphabetical order in which they are declared.
     */
    public static final int lyt_help_add_interests = 2131427695;
    public static final int lyt_help_add_star = 2131427696;
    public static final int lyt_help_advice = 2131427699;
    public static final int lyt_help_forget_password = 2131427697;
    public static final int lyt_help_get_integral = 2131427702;
    public static final int lyt_help_identity_cert = 2131427694;
    public static final int lyt_help_integral_usage = 2131427701;
    public static final int lyt_help_level_and_star = 2131427698;
    public static final int lyt_help_message_center = 2131427703;
    public static final int lyt_help_other_interests = 2131427700;
    public static final int lyt_help_show_life = 2131427693;
    public static final int lyt_help_show_photo = 2131427692;
    public static final int lyt_high = 2131427611;
    public static final int lyt_hobby_bar = 2131428172;
    public static final int lyt_hobby_category = 2131427899;
    public static final int lyt_hobby_fragment = 2131427890;
    public static final int lyt_home_list_item = 2131428071;
    public static final int lyt_hot_comments = 2131427391;
    public static final int lyt_hot_comments_title = 2131427392;
    public static final int lyt_house = 2131427623;
    public static final int lyt_image_container = 2131428107;
    public static final int lyt_job = 2131427639;
    /**
     * lyt_level_and_integral 2131427722, tv_current_level 2131427723, tv_current_integral
     * 2131427724, tv_next_level 2131427725, tv_integral_need 2131427726, lyt_progressbar
     * 2131427727 and iv_progress_indicator 2131427728 are consecutive.
     */
    public static final int lyt_level_and_integral = 2131427722;
    public static final int lyt_life_photo_item_click = 2131428100;
    public static final int lyt_marriage = 2131427615;
    public static final int lyt_me_auth = 2131427489;
    public static final int lyt_me_auth_diploma = 2131427483;
    public static final int lyt_me_auth_identity = 2131427583;
    public static final int lyt_me_auth_profession = 2131427708;
    public static final int lyt_me_auth_star_container = 2131427491;
    public static final int lyt_me_comment = 2131427946;
    /**
     * The four database rows come in lyt_/tv_ pairs, with each tv_ value one above its lyt_ value:
     * export 2131427683 and 2131427684, import 2131427685 and 2131427686, test 2131427687 and
     * 2131427688, init 2131427689 and 2131427690. The declared order is export, import, init,
     * test, but the numbers put test before init.
     */
    public static final int lyt_me_database_export = 2131427683;
    public static final int lyt_me_database_import = 2131427685;
    public static final int lyt_me_database_init = 2131427689;
    public static final int lyt_me_database_test = 2131427687;
    public static final int lyt_me_drive = 2131427521;
    public static final int lyt_me_education = 2131427511;
    public static final int lyt_me_favorite = 2131427945;
    public static final int lyt_me_friend = 2131427944;
    public static final int lyt_me_identity = 2131427506;
    public static final int lyt_me_identity_star_container = 2131427537;
    public static final int lyt_me_important_info = 2131427501;
    public static final int lyt_me_other = 2131427950;
    public static final int lyt_me_profession = 2131427516;
    public static final int lyt_me_profession_container = 2131427710;
    public static final int lyt_me_property = 2131427524;
    public static final int lyt_me_publish_life_photo = 2131427715;
    public static final int lyt_me_publish_show_photo = 2131427712;
    public static final int lyt_me_search_add_friend = 2131427718;
    public static final int lyt_me_setting = 2131427949;
    public static final int lyt_me_share = 2131427948;
    public static final int lyt_me_star_container = 2131427947;
    public static final int lyt_my_black_list = 2131427572;
    /**
     * The lyt_my_ rows take three consecutive values each, lyt_, tv_ and tv_..._num. For example
     * lyt_my_comment is 2131427546, tv_my_comment 2131427547 and tv_my_comment_num 2131427548. The
     * same spacing holds for collect_comment from 2131427549, favorite_photo from 2131427555,
     * favorite_comment from 2131427558, friend from 2131427563, concern from 2131427566,
     * concern_me from 2131427569, black_list from 2131427572, show_photo from 2131427753 and
     * collect_photo from 2131427756. Some text names drop an underscore that the lyt_ name keeps,
     * such as tv_my_favoritecomment.
     */
    public static final int lyt_my_collect_comment = 2131427549;
    public static final int lyt_my_collect_photo = 2131427756;
    public static final int lyt_my_comment = 2131427546;
    public static final int lyt_my_concern = 2131427566;
    public static final int lyt_my_favorite_comment = 2131427558;
    public static final int lyt_my_favorite_photo = 2131427555;
    public static final int lyt_my_friend = 2131427563;
    public static final int lyt_my_hobbies = 2131427891;
    public static final int lyt_my_hobby_container = 2131428175;
    public static final int lyt_my_show_photo = 2131427753;
    public static final int lyt_nature = 2131427603;
    /**
     * The comment-page names are consecutive: lyt_new_comments 2131427387, lyt_new_comments_title
     * 2131427388, plv_new_comments 2131427389, lv_new_comments 2131427390, lyt_hot_comments
     * 2131427391, its title 2131427392, lv_hot_comment 2131427393, lyt_send_comment 2131427394,
     * et_comment 2131427395 and tv_send_comment 2131427396.
     */
    public static final int lyt_new_comments = 2131427387;
    public static final int lyt_new_comments_title = 2131427388;
    /**
     * The settings names run from lyt_new_msg_notify (2131427734) to et_old_password (2131427744).
     * The notify and vibrate rows come in lyt_/iv_ pairs one apart (2131427734/2131427735 and
     * 2131427736/2131427737). The same holds for self_start (2131427739/2131427740) and
     * share_location (2131427741/2131427742).
     */
    public static final int lyt_new_msg_notify = 2131427734;
    public static final int lyt_new_msg_vibrate_notify = 2131427736;
    /**
     * lyt_operation_bottom_bar, at 2131427454, heads a run that ends with tv_user_send_msg at
     * 2131427464. Within it, the add-friend group is lyt_add_friend 2131427456, iv_add_friend
     * 2131427457 and tv_user_invite 2131427458. The concern group is lyt_add_concern 2131427459,
     * iv_add_concern 2131427460 and tv_user_concern 2131427461. lyt_sendmsg_bottom_bar is
     * 2131427463.
     */
    public static final int lyt_operation_bottom_bar = 2131427454;
    public static final int lyt_origin = 2131427595;
    public static final int lyt_origin_comment = 2131428028;
    public static final int lyt_photo_detail = 2131427963;
    public static final int lyt_photo_detail_bottom_bar = 2131427966;
    public static final int lyt_progress_dialog_bottom_button = 2131427870;
    public static final int lyt_progress_dialog_top = 2131427865;
    public static final int lyt_progressbar = 2131427727;
    public static final int lyt_register_button = 2131427897;
    public static final int lyt_register_progressbar = 2131427989;
    public static final int lyt_residence = 2131427631;
    public static final int lyt_salary = 2131427599;
    public static final int lyt_school = 2131427646;
    public static final int lyt_search_result = 2131427730;
    public static final int lyt_sel_hobby = 2131427773;
    public static final int lyt_self_start = 2131427739;
    public static final int lyt_send_comment = 2131427394;
    public static final int lyt_sendmsg_bottom_bar = 2131427463;
    public static final int lyt_share_location = 2131427741;
    public static final int lyt_show_all_hobby = 2131428001;
    public static final int lyt_show_all_photo = 2131427956;
    public static final int lyt_show_hobby_container = 2131428005;
    public static final int lyt_show_location_info = 2131427785;
    public static final int lyt_show_photo_interest = 2131428118;
    public static final int lyt_show_photo_interest_container = 2131427960;
    public static final int lyt_show_tab = 2131427993;
    public static final int lyt_sign = 2131427635;
    public static final int lyt_sl_comments = 2131428116;
    public static final int lyt_sl_likes = 2131428114;
    /**
     * The title-bar names are consecutive from title_bar (2131427847) to title_right_viewicon
     * (2131427855). The left side takes lyt_tilte_left_button 2131427848, title_left_btn
     * 2131427849, title_vertical_separator 2131427850 and title_left_text 2131427851. title_name
     * is 2131427852, and the right side takes 2131427853 to 2131427855.
     */
    public static final int lyt_tilte_left_button = 2131427848;
    /**
     * The home-list item names are consecutive: lyt_home_list_item 2131428071, iv_cover
     * 2131428072, this field 2131428073, tv_unread_sum 2131428074, then tv_item_type,
     * tv_item_desc, tv_item_time and tv_item_msg at 2131428075 to 2131428078.
     */
    public static final int lyt_unread_indicator = 2131428073;
    public static final int lyt_update_password = 2131427738;
    public static final int mainRelLayout = 2131428149;
    public static final int manualOnly = 2131427338;
    public static final int max_interests_number = 2131427893;
    /**
     * The mc_ item names are consecutive from mc_click (2131428079) to mc_desc (2131428086), in
     * the order click, icon, label, addr, time, rcv, msg, desc. mc_listview, at 2131427955, lies
     * outside this range.
     */
    public static final int mc_addr = 2131428082;
    public static final int mc_click = 2131428079;
    public static final int mc_desc = 2131428086;
    public static final int mc_icon = 2131428080;
    public static final int mc_label = 2131428081;
    public static final int mc_listview = 2131427955;
    public static final int mc_msg = 2131428085;
    public static final int mc_rcv = 2131428084;
    public static final int mc_time = 2131428083;
    public static final int me_a_size = 2131427418;
    public static final int me_about_me_right_arrow = 2131427544;
    public static final int me_activity = 2131427417;
    public static final int me_avatar_right_arrow = 2131427527;
    public static final int me_basic_info_avatar = 2131427528;
    public static final int me_collectphoto_listview = 2131427954;
    public static final int me_comment_listview = 2131428169;
    public static final int me_hobby_right_arrow = 2131427543;
    /**
     * me_icon begins a header run: iv_me_gender 2131427912, tv_me_star_level 2131427913, me_level
     * 2131427914, me_nickname 2131427915, me_id 2131427916 and me_tastes 2131427917. The run
     * continues through the sixteen tv_int values and the lyt_me_ rows up to lyt_me_other at
     * 2131427950.
     */
    public static final int me_icon = 2131427911;
    public static final int me_id = 2131427916;
    public static final int me_identity_right_arrow = 2131427536;
    public static final int me_level = 2131427914;
    public static final int me_level_right_arrow = 2131427539;
    public static final int me_location = 2131427940;
    public static final int me_log = 2131427420;
    public static final int me_log_size = 2131427936;
    public static final int me_log_time = 2131427937;
    public static final int me_nickname = 2131427915;
    public static final int me_nickname_right_arrow = 2131427530;
    public static final int me_photos = 2131427938;
    public static final int me_search_friend = 2131427732;
    public static final int me_sex_right_arrow = 2131427533;
    public static final int me_sharephotos = 2131427414;
    public static final int me_showlife_listview = 2131427751;
    public static final int me_showphoto_listview = 2131427961;
    public static final int me_sp_size = 2131427934;
    public static final int me_sp_time = 2131427935;
    public static final int me_state = 2131427939;
    public static final int me_tastes = 2131427917;
    public static final int menu_home_search = 2131428218;
    public static final int menu_item_me_photo_detail_count = 2131428220;
    public static final int menu_item_register = 2131428219;
    public static final int message_loading = 2131428195;
    public static final int mh_listview = 2131428009;
    public static final int mic_image = 2131427381;
    public static final int mm_listview = 2131428170;
    public static final int more = 2131427363;
    public static final int ms_listview = 2131427962;
    /**
     * The chat-row names are consecutive from timestamp (2131427856) to pb_sending (2131427863):
     * iv_userhead 2131427857, tv_chatcontent 2131427858, tv_userid 2131427859, msg_status
     * 2131427860, tv_ack 2131427861 and tv_delivered 2131427862.
     */
    public static final int msg_status = 2131427860;
    public static final int nameTextView = 2131428167;
    public static final int negativeButton = 2131428182;
    public static final int no_data_text = 2131428197;
    public static final int okImageView = 2131428164;
    /**
     * The other_ names do not pair evenly. other_about (2131427676) and other_about_status
     * (2131427677) are adjacent. other_advice (2131427673) and other_advice_status (2131427675)
     * are split by other_help, and other_update (2131427678) and other_update_status (2131427680)
     * are split by iv_version_right_arrow. Adding one to a base value therefore finds its status
     * value only for the about pair.
     */
    public static final int other_about = 2131427676;
    public static final int other_about_status = 2131427677;
    public static final int other_advice = 2131427673;
    public static final int other_advice_status = 2131427675;
    public static final int other_database = 2131427681;
    public static final int other_help = 2131427674;
    public static final int other_update = 2131427678;
    public static final int other_update_status = 2131427680;
    public static final int pb_load_more = 2131427377;
    public static final int pb_photo_detail_loading = 2131427974;
    public static final int pb_sending = 2131427863;
    public static final int photo_detail_container = 2131427973;
    public static final int photo_relativeLayout = 2131427803;
    public static final int photos = 2131427427;
    /**
     * Each plv_ value here is one below its lv_ partner: plv_essence_picture 2131427999 and
     * lv_essence_picture 2131428000, plv_new_comments 2131427389 and lv_new_comments 2131427390,
     * plv_share_photo 2131427991 and lv_share_photo 2131427992, plv_user_listview 2131428176 and
     * lv_user_listview 2131428177.
     */
    public static final int plv_essence_picture = 2131427999;
    public static final int plv_new_comments = 2131427389;
    public static final int plv_share_photo = 2131427991;
    public static final int plv_user_listview = 2131428176;
    public static final int positiveButton = 2131428183;
    public static final int progressBar = 2131428192;
    public static final int progressBar_loading = 2131428194;
    public static final int pullDownFromTop = 2131427339;
    public static final int pullFromEnd = 2131427340;
    public static final int pullFromStart = 2131427341;
    public static final int pullUpFromBottom = 2131427342;
    public static final int pulldown = 2131428206;
    public static final int pull_to_refresh_image = 2131428143;
    public static final int pull_to_refresh_progress = 2131428144;
    public static final int pull_to_refresh_sub_text = 2131428146;
    public static final int pull_to_refresh_text = 2131428145;
    /**
     * rb_female is declared before rb_male but holds the higher value: rb_male is 2131427983 and
     * rb_female is 2131427984. Declaration order therefore says nothing about which constant is
     * numerically smaller.
     */
    public static final int rb_female = 2131427984;
    public static final int rb_male = 2131427983;
    public static final int recording_container = 2131427380;
    public static final int recording_hint = 2131427382;
    public static final int register_button = 2131427898;
    public static final int register_nickname = 2131427978;
    public static final int register_password = 2131427979;
    public static final int register_password_clear = 2131427980;
    public static final int register_phone = 2131427975;
    public static final int register_phone_pic = 2131427471;
    public static final int register_recommend = 2131427985;
    public static final int register_recommendcode = 2131427986;
    public static final int register_sex = 2131427982;
    public static final int register_verify = 2131427976;
    public static final int register_verify_button = 2131427977;
    public static final int right_border = 2131428092;
    public static final int rl_bottom = 2131427353;
    public static final int root_layout = 2131427351;
    public static final int rotate = 2131427344;
    public static final int round = 2131427335;
    public static final int scrollview = 2131427330;
    public static final int searchview = 2131428171;
    public static final int select_life_photo = 2131428214;
    public static final int select_share_photo = 2131428213;
    public static final int selected_interests_count = 2131427892;
    public static final int separator = 2131427777;
    public static final int separator1 = 2131427780;
    public static final int show_my_hobby_listview = 2131428008;
    /**
     * The sl_ names are spread across a single run: lyt_life_photo_item_click 2131428100,
     * tv_show_day 2131428101, tv_slash 2131428102, tv_show_month 2131428103, tv_show_year
     * 2131428104, sl_count 2131428105, sl_description 2131428106, then lyt_image_container
     * 2131428107. After the four life photos, the run ends with sl_addr 2131428113, sl_like
     * 2131428115 and sl_comments 2131428117, each one above its lyt_ partner where one exists.
     */
    public static final int sl_addr = 2131428113;
    public static final int sl_comments = 2131428117;
    public static final int sl_count = 2131428105;
    public static final int sl_description = 2131428106;
    public static final int sl_like = 2131428115;
    public static final int sliding_pane = 2131427821;
    public static final int softinputLayout = 2131427383;
    public static final int sv_me_function = 2131427943;
    /**
     * switch_open_text (2131428201) is one below switch_off_text (2131428202), though off sorts
     * first. Both belong to a run from label (2131428199) to item_wheel_picker (2131428212) that
     * also holds toast_layout 2131428204, toast_text 2131428205, tv_title 2131428207 and
     * waiting_message 2131428210.
     */
    public static final int switch_off_text = 2131428202;
    public static final int switch_open_text = 2131428201;
    public static final int t_container = 2131428134;
    public static final int textCounterTextView = 2131428156;
    public static final int textEditText = 2131428154;
    public static final int textView = 2131427881;
    public static final int timestamp = 2131427856;
    public static final int tipTextView = 2131428127;
    public static final int title = 2131428179;
    public static final int titleEditText = 2131428151;
    public static final int titleLayout = 2131428150;
    public static final int title_bar = 2131427847;
    public static final int title_left_btn = 2131427849;
    public static final int title_left_text = 2131427851;
    public static final int title_name = 2131427852;
    public static final int title_right_btn = 2131427853;
    public static final int title_right_view = 2131427854;
    public static final int title_right_viewicon = 2131427855;
    public static final int title_vertical_separator = 2131427850;
    public static final int toast_layout = 2131428204;
    public static final int toast_text = 2131428205;
    public static final int tv_academy = 2131427480;
    public static final int tv_academy_note = 2131427486;
    public static final int tv_academy_words_count = 2131427482;
    public static final int tv_ack = 2131427861;
    public static final int tv_add_picture_count = 2131428099;
    /**
     * tv_addr_sel_cansel 2131427348 and tv_addr_sel_ok 2131427349 are adjacent, with wp_sel_age
     * following at 2131427350. The height selector follows the same cancel, ok, wheel order at
     * 2131427477, 2131427478 and 2131427479.
     */
    public static final int tv_addr_sel_cansel = 2131427348;
    public static final int tv_addr_sel_ok = 2131427349;
    public static final int tv_advertisement = 2131427811;
    public static final int tv_album_photo_detail_time = 2131427705;
    public static final int tv_basic_info_identity = 2131427535;
    public static final int tv_basic_info_level = 2131427538;
    public static final int tv_basic_info_nickname = 2131427529;
    public static final int tv_basic_info_sex = 2131427532;
    public static final int tv_blood = 2131427655;
    public static final int tv_browse_first = 2131427909;
    public static final int tv_cancel_share = 2131427750;
    public static final int tv_car = 2131427628;
    public static final int tv_cert_level = 2131427405;
    public static final int tv_chatcontent = 2131427858;
    public static final int tv_children = 2131427620;
    public static final int tv_city = 2131427588;
    public static final int tv_collect_all_photo = 2131427951;
    public static final int tv_comment_content = 2131428090;
    public static final int tv_comment_likes_sum = 2131428034;
    public static final int tv_comment_owner = 2131428026;
    public static final int tv_comment_time = 2131428031;
    public static final int tv_comment_title = 2131428089;
    public static final int tv_company = 2131427644;
    public static final int tv_company_name_count = 2131427707;
    public static final int tv_concern_me = 2131427570;
    public static final int tv_concern_me_num = 2131427571;
    public static final int tv_constellation = 2131427651;
    public static final int tv_current_integral = 2131427724;
    public static final int tv_current_level = 2131427723;
    public static final int tv_current_star_level = 2131427490;
    public static final int tv_delivered = 2131427862;
    public static final int tv_dialog_description = 2131428137;
    public static final int tv_dialog_title = 2131427866;
    public static final int tv_dlg_sel_opt = 2131427469;
    public static final int tv_dlg_sel_title = 2131427467;
    public static final int tv_drive_note = 2131427554;
    public static final int tv_edit_status = 2131427894;
    public static final int tv_education = 2131427592;
    public static final int tv_education_cert = 2131427409;
    public static final int tv_essence_icon = 2131428047;
    public static final int tv_f = 2131428132;
    public static final int tv_faith = 2131427659;
    public static final int tv_finish = 2131427878;
    public static final int tv_first_level_hobby = 2131428060;
    public static final int tv_first_level_profession = 2131428094;
    public static final int tv_forget_password = 2131427908;
    public static final int tv_friend_concern = 2131427886;
    public static final int tv_friend_good = 2131427887;
    public static final int tv_friend_strange = 2131427885;
    public static final int tv_height_sel_cansel = 2131427477;
    public static final int tv_height_sel_ok = 2131427478;
    public static final int tv_high = 2131427612;
    public static final int tv_hobby_item = 2131428062;
    public static final int tv_home_empty = 2131427815;
    public static final int tv_home_fragment_title = 2131427901;
    public static final int tv_house = 2131427624;
    public static final int tv_identity_cert = 2131427408;
    public static final int tv_identity_note = 2131427586;
    public static final int tv_identity_number = 2131427580;
    public static final int tv_identity_number_count = 2131427582;
    public static final int tv_industry_title = 2131427663;
    public static final int tv_info_cert = 2131427407;
    /**
     * tv_int0 through tv_int15 are consecutive, so tv_intN equals 2131427918 + N; for N = 12 that
     * gives 2131427930. They are declared in string order (tv_int0, tv_int1, tv_int10 to tv_int15,
     * then tv_int2 to tv_int9), so reading down the file does not give increasing values.
     */
    public static final int tv_int0 = 2131427918;
    public static final int tv_int1 = 2131427919;
    public static final int tv_int10 = 2131427928;
    public static final int tv_int11 = 2131427929;
    public static final int tv_int12 = 2131427930;
    public static final int tv_int13 = 2131427931;
    public static final int tv_int14 = 2131427932;
    public static final int tv_int15 = 2131427933;
    public static final int tv_int2 = 2131427920;
    public static final int tv_int3 = 2131427921;
    public static final int tv_int4 = 2131427922;
    public static final int tv_int5 = 2131427923;
    public static final int tv_int6 = 2131427924;
    public static final int tv_int7 = 2131427925;
    public static final int tv_int8 = 2131427926;
    public static final int tv_int9 = 2131427927;
    public static final int tv_integral_need = 2131427726;
    public static final int tv_interests_sum = 2131427721;
    public static final int tv_item_desc = 2131428076;
    public static final int tv_item_msg = 2131428078;
    public static final int tv_item_time = 2131428077;
    public static final int tv_item_type = 2131428075;
    public static final int tv_job = 2131427640;
    public static final int tv_join = 2131427877;
    public static final int tv_life_photo_blank = 2131427716;
    public static final int tv_location_switch = 2131427782;
    public static final int tv_login_hint = 2131427910;
    public static final int tv_logout = 2131427743;
    public static final int tv_marriage = 2131427616;
    public static final int tv_me_about_me = 2131427347;
    public static final int tv_me_auth_diploma_status = 2131427515;
    public static final int tv_me_auth_identity_status = 2131427510;
    public static final int tv_me_auth_phone = 2131427498;
    public static final int tv_me_auth_profession_status = 2131427520;
    public static final int tv_me_auth_tel = 2131427500;
    public static final int tv_me_car_id = 2131427522;
    public static final int tv_me_database_export = 2131427684;
    public static final int tv_me_database_import = 2131427686;
    public static final int tv_me_database_init = 2131427690;
    public static final int tv_me_database_test = 2131427688;
    public static final int tv_me_education = 2131427512;
    public static final int tv_me_gender = 2131427534;
    public static final int tv_me_identity = 2131427507;
    public static final int tv_me_important_info = 2131427502;
    public static final int tv_me_important_status = 2131427505;
    public static final int tv_me_info_age = 2131427610;
    public static final int tv_me_info_blood = 2131427657;
    public static final int tv_me_info_car = 2131427630;
    public static final int tv_me_info_child = 2131427622;
    public static final int tv_me_info_china_zodiac = 2131427638;
    public static final int tv_me_info_city = 2131427590;
    public static final int tv_me_info_constellation = 2131427653;
    public static final int tv_me_info_diploma = 2131427594;
    public static final int tv_me_info_faith = 2131427661;
    public static final int tv_me_info_height = 2131427614;
    public static final int tv_me_info_house = 2131427626;
    public static final int tv_me_info_marriage = 2131427618;
    public static final int tv_me_info_month_income = 2131427602;
    public static final int tv_me_info_native = 2131427598;
    public static final int tv_me_info_nature = 2131427605;
    public static final int tv_me_info_profession = 2131427642;
    public static final int tv_me_info_residence = 2131427634;
    public static final int tv_me_interest_grid = 2131428091;
    public static final int tv_me_interests = 2131427542;
    public static final int tv_me_interests_count = 2131427541;
    public static final int tv_me_level = 2131427540;
    public static final int tv_me_nickname = 2131427531;
    public static final int tv_me_profession = 2131427517;
    public static final int tv_me_profession_grid = 2131428096;
    public static final int tv_me_property = 2131427525;
    public static final int tv_me_publish_life_photo = 2131427717;
    public static final int tv_me_publish_show_photo = 2131427714;
    public static final int tv_me_search_add_friend = 2131427720;
    /**
     * The share-target names are consecutive from tv_me_share_wechat at 2131427745 to
     * tv_cancel_share at 2131427750. Their numeric order (wechat, wechatmoments, qq, qzone, sina)
     * differs from their alphabetical declaration order.
     */
    public static final int tv_me_share_qq = 2131427747;
    public static final int tv_me_share_qzone = 2131427748;
    public static final int tv_me_share_sina = 2131427749;
    public static final int tv_me_share_wechat = 2131427745;
    public static final int tv_me_share_wechatmoments = 2131427746;
    public static final int tv_me_star_level = 2131427913;
    public static final int tv_my_black_list = 2131427573;
    public static final int tv_my_black_list_num = 2131427574;
    public static final int tv_my_collectcomment = 2131427550;
    public static final int tv_my_collectcomment_num = 2131427551;
    public static final int tv_my_collectphoto = 2131427757;
    public static final int tv_my_collectphoto_num = 2131427758;
    public static final int tv_my_comment = 2131427547;
    public static final int tv_my_comment_num = 2131427548;
    public static final int tv_my_concern = 2131427567;
    public static final int tv_my_concern_num = 2131427568;
    public static final int tv_my_favoritecomment = 2131427559;
    public static final int tv_my_favoritecomment_num = 2131427560;
    public static final int tv_my_favoritephoto = 2131427556;
    public static final int tv_my_favoritephoto_num = 2131427557;
    public static final int tv_my_friend = 2131427564;
    public static final int tv_my_friend_num = 2131427565;
    public static final int tv_my_hobby = 2131428097;
    public static final int tv_my_hobby_label = 2131428173;
    public static final int tv_my_showphoto = 2131427754;
    public static final int tv_my_showphoto_num = 2131427755;
    public static final int tv_name = 2131427577;
    public static final int tv_name_count = 2131427579;
    public static final int tv_nature = 2131427604;
    public static final int tv_negative_button = 2131427871;
    public static final int tv_next_level = 2131427725;
    public static final int tv_old = 2131427608;
    public static final int tv_origin = 2131427596;
    public static final int tv_origin_comment = 2131428030;
    public static final int tv_origin_icon = 2131428048;
    public static final int tv_origin_switch = 2131427779;
    public static final int tv_origin_user = 2131428029;
    public static final int tv_paragraph1 = 2131427783;
    public static final int tv_paragraph2 = 2131427784;
    public static final int tv_phone_cert = 2131427406;
    public static final int tv_photo_description = 2131427965;
    public static final int tv_photo_hobby = 2131427776;
    public static final int tv_photodetail_comment = 2131427972;
    public static final int tv_photodetail_download = 2131427968;
    public static final int tv_photodetail_praise = 2131427970;
    public static final int tv_popup_action = 2131428139;
    public static final int tv_popup_action1 = 2131428140;
    public static final int tv_popup_action2 = 2131428141;
    public static final int tv_positive_button = 2131427873;
    public static final int tv_profession_cert = 2131427410;
    public static final int tv_property_note = 2131427711;
    public static final int tv_protocol = 2131427987;
    public static final int tv_residence = 2131427632;
    public static final int tv_running = 2131427876;
    public static final int tv_salary = 2131427600;
    public static final int tv_school = 2131427647;
    public static final int tv_school_name_count = 2131427649;
    public static final int tv_search_friend = 2131427487;
    public static final int tv_search_friend_blank = 2131427719;
    public static final int tv_search_result = 2131427731;
    public static final int tv_sel_from_album = 2131427763;
    public static final int tv_sel_take_picture = 2131427762;
    public static final int tv_send_comment = 2131427396;
    public static final int tv_show_all_classes = 2131427996;
    public static final int tv_show_all_hobby = 2131428002;
    public static final int tv_show_all_hobby_sum = 2131428003;
    public static final int tv_show_all_photo = 2131427957;
    public static final int tv_show_all_photo_sum = 2131427958;
    public static final int tv_show_day = 2131428101;
    public static final int tv_show_essence = 2131427995;
    public static final int tv_show_month = 2131428103;
    public static final int tv_show_my_hobbies = 2131427994;
    public static final int tv_show_origin = 2131428007;
    public static final int tv_show_photo_blank = 2131427713;
    public static final int tv_show_photo_interest = 2131428119;
    public static final int tv_show_photo_interest_count = 2131428120;
    public static final int tv_show_photo_interest_id = 2131428121;
    public static final int tv_show_year = 2131428104;
    public static final int tv_sign = 2131427636;
    public static final int tv_slash = 2131428102;
    public static final int tv_star = 2131427981;
    public static final int tv_start_my_tour = 2131427808;
    public static final int tv_t = 2131428130;
    public static final int tv_title = 2131428207;
    public static final int tv_total_unread_indicator = 2131427816;
    public static final int tv_unread_sum = 2131428074;
    public static final int tv_update_notice = 2131428147;
    public static final int tv_update_percent = 2131427868;
    public static final int tv_update_size = 2131427869;
    /**
     * The tv_user_ detail names fill 2131427434 to 2131427453 in an order unrelated to the
     * alphabet. tv_user_about_me is 2131427434, tv_user_nature 2131427435, tv_user_height
     * 2131427436 and tv_user_age 2131427437, while tv_user_academy, declared right after about_me,
     * closes the run at 2131427453.
     */
    public static final int tv_user_about_me = 2131427434;
    public static final int tv_user_academy = 2131427453;
    public static final int tv_user_addr = 2131428032;
    public static final int tv_user_age = 2131427437;
    public static final int tv_user_blood = 2131427450;
    public static final int tv_user_car = 2131427449;
    public static final int tv_user_children = 2131427446;
    public static final int tv_user_city_live = 2131427438;
    public static final int tv_user_city_native = 2131427440;
    public static final int tv_user_city_reg = 2131427447;
    public static final int tv_user_comment = 2131428027;
    public static final int tv_user_common_interests = 2131428069;
    public static final int tv_user_company = 2131427444;
    public static final int tv_user_concern = 2131427461;
    public static final int tv_user_constellation = 2131427451;
    public static final int tv_user_distance = 2131427426;
    public static final int tv_user_education = 2131427439;
    public static final int tv_user_height = 2131427436;
    public static final int tv_user_house = 2131427448;
    public static final int tv_user_id = 2131427404;
    public static final int tv_user_interests = 2131428070;
    public static final int tv_user_interests_string = 2131427412;
    public static final int tv_user_invite = 2131427458;
    public static final int tv_user_level = 2131427400;
    public static final int tv_user_life_size = 2131427421;
    public static final int tv_user_life_time = 2131427422;
    public static final int tv_user_location = 2131427425;
    public static final int tv_user_marriage = 2131427445;
    public static final int tv_user_month_income = 2131427443;
    public static final int tv_user_more_opperations = 2131427462;
    public static final int tv_user_nature = 2131427435;
    public static final int tv_user_nickname = 2131427402;
    public static final int tv_user_online_status = 2131428064;
    public static final int tv_user_photos_sum = 2131427423;
    public static final int tv_user_profession = 2131427442;
    /**
     * tv_user_property1 through 4 are consecutive from 2131428065 to 2131428068.
     * tv_user_online_status (2131428064) comes before them, and tv_user_common_interests
     * (2131428069) and tv_user_interests (2131428070) come after.
     */
    public static final int tv_user_property1 = 2131428065;
    public static final int tv_user_property2 = 2131428066;
    public static final int tv_user_property3 = 2131428067;
    public static final int tv_user_property4 = 2131428068;
    public static final int tv_user_say_hello = 2131427455;
    public static final int tv_user_school = 2131427452;
    public static final int tv_user_send_msg = 2131427464;
    public static final int tv_user_sign = 2131427441;
    public static final int tv_user_sp_size = 2131427415;
    public static final int tv_user_sp_time = 2131427416;
    public static final int tv_user_star = 2131427399;
    public static final int tv_user_status = 2131427424;
    public static final int tv_userid = 2131427859;
    public static final int tv_words_count = 2131427346;
    public static final int txt_action_2 = 2131427828;
    public static final int txt_action_3 = 2131427829;
    public static final int txt_main_tip = 2131427824;
    public static final int txt_minor_tip = 2131427825;
    public static final int txt_title = 2131427823;
    public static final int update_progress = 2131427867;
    public static final int vertical_separator = 2131427872;
    /**
     * viewPagerPhotoDetail (2131427331), vp_photo_detail (2131427964) and vp_me_photo_detail
     * (2131427704) are three separate constants with unrelated values. Choosing one by a
     * similar-sounding name compiles in every case but selects a different number.
     */
    public static final int viewPagerPhotoDetail = 2131427331;
    public static final int view_separator = 2131428006;
    public static final int view_tabs = 2131427812;
    public static final int viewpager = 2131427332;
    /**
     * vp_advertisement (2131427807) starts a run of six: tv_start_my_tour 2131427808,
     * lyt_advertisement_page_index 2131427809, iv_advertisement 2131427810, tv_advertisement
     * 2131427811 and view_tabs 2131427812. The other vp_ names are spread widely, from vp_emoji at
     * 2131427365 to vp_show at 2131427998.
     */
    public static final int vp_advertisement = 2131427807;
    public static final int vp_emoji = 2131427365;
    public static final int vp_hobby_friend = 2131427889;
    public static final int vp_me_comment = 2131427553;
    public static final int vp_me_favorite = 2131427562;
    public static final int vp_me_photo_detail = 2131427704;
    public static final int vp_me_showphoto = 2131427760;
    public static final int vp_my_friend = 2131427576;
    public static final int vp_photo_detail = 2131427964;
    public static final int vp_show = 2131427998;
    public static final int vw_gallery_picture = 2131427769;
    public static final int vw_publish_picture = 2131427802;
    public static final int vw_update_divider_id = 2131428209;
    public static final int waiting_animation = 2131428185;
    public static final int waiting_message = 2131428210;
    public static final int webview = 2131427333;
    /**
     * The wp_sel_ wheels do not share a block. wp_sel_age is 2131427350 and wp_sel_height
     * 2131427479, while province, city and district are consecutive at 2131427384, 2131427385 and
     * 2131427386. In the file those three are declared as city, district, height, province.
     */
    public static final int wp_sel_age = 2131427350;
    public static final int wp_sel_city = 2131427385;
    public static final int wp_sel_district = 2131427386;
    public static final int wp_sel_height = 2131427479;
    public static final int wp_sel_province = 2131427384;
    /**
     * Java does not reject two constant fields that hold the same int, so a new constant needs a
     * value checked against the ones above. A duplicate would only show up as a compile error if
     * both constants were used as case labels in one switch.
     */
    public static final int wv_me_help = 2131427691;
}
