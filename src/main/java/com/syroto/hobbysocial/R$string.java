/*
 * Holds one int id per string resource, for code that fetches a text by id rather than spelling it
 * out. All values share the prefix 0x7f07, but unlike the layout ids their declaration order does
 * not follow the numbers. The pull_to_refresh_ and ssdk_ names fill 0x7f070000 to 0x7f070059, the
 * app's own strings run from 0x7f07005a to 0x7f0700df, and bdp_update_ names plus a few more ssdk_
 * ones take 0x7f0700e0 to 0x7f0700f6. The fields are standalone constants, so the order of the
 * entries affects nothing. What matters is that each value matches its packaged string and that no
 * two values repeat.
 */
package com.syroto.hobbysocial;

/**
 * As with the other id classes, every field is a static final int set from a literal, so readers
 * keep their own copy of each number and see an edit only after they are rebuilt. A value that
 * stops matching its resource makes a text lookup return another string, or fail.
 */
public final class R$string {
    /**
     * The app strings start here at 0x7f07005a, directly after the last
     * pull_to_refresh_from_bottom_ id, 0x7f070059. Java names are case-sensitive, so code must
     * spell Are_logged_out with its capitals exactly as declared.
     */
    public static final int Are_logged_out=0x7f07005a;
    public static final int Logoff_notification=0x7f07005b;
    public static final int Remove_the_notification=0x7f07005c;
    public static final int about_me=0x7f07005d;
    public static final int advice=0x7f07005e;
    public static final int all=0x7f07005f;
    public static final int all_classes=0x7f070060;
    /**
     * app_name holds 0x7f070061, which is 0x7f07005a plus 7, matching its seventh place after
     * Are_logged_out.
     */
    public static final int app_name = 0x7f070061;
    public static final int backgroud_download=0x7f070062;
    /**
     * These two bdp_update_ ids, 0x7f0700ea and 0x7f0700ee, belong numerically to the bdp_update_
     * block near the end of the class and are only placed here by name. When checking whether an
     * id is free or already taken, search the whole class, not just the neighbouring entries.
     */
    public static final int bdp_update_ignore = 0x7f0700ea;
    public static final int bdp_update_not_now = 0x7f0700ee;
    /**
     * The sequence resumes at 0x7f070063, right after backgroud_download at 0x7f070062, stepping
     * over the two bdp_update_ values above.
     */
    public static final int can_not_connect_chat_server_connection=0x7f070063;
    public static final int cancel = 0x7f070064;
    public static final int cancel_favorite=0x7f070065;
    public static final int cancel_follow=0x7f070066;
    public static final int change_user_portrait=0x7f070067;
    public static final int chat_button_press_to_talk=0x7f070068;
    public static final int chat_button_send_message=0x7f070069;
    public static final int chat_file=0x7f07006a;
    public static final int chat_location=0x7f07006b;
    public static final int chat_move_up_to_cancel=0x7f07006c;
    public static final int chat_picture=0x7f07006d;
    public static final int chat_take_picture=0x7f07006e;
    public static final int chat_video=0x7f07006f;
    public static final int chat_video_call=0x7f070070;
    public static final int chat_voice_call=0x7f070071;
    public static final int check_fail=0x7f070072;
    public static final int check_null=0x7f070073;
    public static final int check_ok=0x7f070074;
    public static final int checking=0x7f070075;
    public static final int comment=0x7f070076;
    public static final int comment_closed=0x7f070077;
    public static final int comment_deleted_by_user=0x7f070078;
    public static final int commit=0x7f070079;
    public static final int common_load_more=0x7f07007a;
    public static final int common_network_unavailable=0x7f07007b;
    public static final int common_no_data=0x7f07007c;
    public static final int confirm_delete=0x7f07007d;
    public static final int confirm_quit_edit=0x7f07007e;
    public static final int confirm_quit_register=0x7f07007f;
    public static final int confirm_quit_select_picture=0x7f070080;
    public static final int connect_conflict=0x7f070081;
    public static final int content_removed_by_user=0x7f070082;
    public static final int current_version=0x7f070083;
    public static final int delete=0x7f070084;
    public static final int delete_failed=0x7f070085;
    public static final int deleted_by_user=0x7f070086;
    public static final int dlg_description=0x7f070087;
    public static final int dlg_sel_title=0x7f070088;
    public static final int doing_update=0x7f070089;
    public static final int drop_dowm=0x7f07008a;
    public static final int empty_password=0x7f07008b;
    public static final int empty_phone_number=0x7f07008c;
    public static final int error_start_album=0x7f07008d;
    public static final int error_start_camera=0x7f07008e;
    public static final int essence=0x7f07008f;
    public static final int favorite=0x7f070090;
    public static final int file=0x7f070091;
    public static final int get_failed_please_check=0x7f070092;
    public static final int hobby_title_friend=0x7f070093;
    public static final int introduction1 = 0x7f070094;
    public static final int introduction2 = 0x7f070095;
    public static final int introduction3 = 0x7f070096;
	public static final int jing=0x7f070097;
    public static final int life_moment=0x7f070098;
    public static final int load_more=0x7f070099;
    public static final int loading=0x7f07009a;
    public static final int location_prefix=0x7f07009b;
    public static final int location_recv=0x7f07009c;
    public static final int login = 0x7f07009d;
    public static final int long_press_to_edit=0x7f07009e;
    public static final int me=0x7f07009f;
    public static final int me_auth_title=0x7f0700a0;
    public static final int me_profession_title=0x7f0700a1;
    public static final int message=0x7f0700a2;
    public static final int modify=0x7f0700a3;
    public static final int my_hobbies=0x7f0700a4;
    public static final int n_hour_ago=0x7f0700a5;
    public static final int n_minitue_ago=0x7f0700a6;
    public static final int n_second_ago=0x7f0700a7;
    public static final int network_unavailable=0x7f0700a8;
    public static final int no=0x7f0700a9;
    public static final int no_more_data=0x7f0700aa;
    public static final int no_more_messages=0x7f0700ab;
	public static final int notice_paragraph1 = 0x7f0700ac;
	public static final int notice_paragraph2 = 0x7f0700ad;
    public static final int ok = 0x7f0700ae;
    public static final int origin=0x7f0700af;
    public static final int origin_comment=0x7f0700b0;
    public static final int other=0x7f0700b1;
    public static final int owner=0x7f0700b2;
    public static final int photo_title=0x7f0700b3;
    public static final int picture=0x7f0700b4;
    public static final int please_login_first=0x7f0700b5;
    public static final int publish=0x7f0700b6;
    /**
     * The pull_to_refresh_from_bottom_ ids, 0x7f070057 to 0x7f070059, are lower than every app
     * string even though they are listed after publish at 0x7f0700b6. The next app string,
     * receive_the_passthrough, continues at 0x7f0700b7.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070057;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070058;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070059;
    /**
     * The plain pull_to_refresh_ labels hold the three lowest ids in the class, 0x7f070000 to
     * 0x7f070002, and the ssdk_ block starts right after them at 0x7f070003.
     */
    public static final int pull_to_refresh_pull_label=0x7f070000;
    public static final int pull_to_refresh_refreshing_label=0x7f070001;
    public static final int pull_to_refresh_release_label=0x7f070002;
    public static final int receive_the_passthrough=0x7f0700b7;
    public static final int register = 0x7f0700b8;
    public static final int release_update=0x7f0700b9;
    public static final int reply=0x7f0700ba;
    /**
     * sd_card_unvailable and sdcard_disable, 0x7f0700bb and 0x7f0700bc, are separate entries;
     * their similar names do not make either one an alias of the other.
     */
    public static final int sd_card_unvailable = 0x7f0700bb;
    public static final int sdcard_disable=0x7f0700bc;
    public static final int search_hint=0x7f0700bd;
    public static final int sel_from_album=0x7f0700be;
    public static final int sel_take_picture=0x7f0700bf;
    public static final int select_interest=0x7f0700c0;
    public static final int setting=0x7f0700c1;
    public static final int share=0x7f0700c2;
    public static final int share_photo=0x7f0700c3;
    public static final int show_my_hobbies = 0x7f0700c4;
    public static final int sms_prefix=0x7f0700c5;
    public static final int soft_update_ask = 0x7f0700c6;
    public static final int soft_update_cancel = 0x7f0700c7;
    public static final int soft_update_error = 0x7f0700c8;
    public static final int soft_update_info = 0x7f0700c9;
    public static final int soft_update_info_error = 0x7f0700ca;
    public static final int soft_update_later = 0x7f0700cb;
    public static final int soft_update_new_version = 0x7f0700cc;
    public static final int soft_update_no = 0x7f0700cd;
    public static final int soft_update_title = 0x7f0700ce;
    public static final int soft_update_updatebtn = 0x7f0700cf;
    public static final int soft_updating = 0x7f0700d0;
    /**
     * The ssdk_ entries run without a gap from 0x7f070003 to 0x7f070056, 84 ids in alphabetical
     * order, ending just before the bottom pull_to_refresh_ block at 0x7f070057.
     */
    public static final int ssdk_alipay = 0x7f070003;
    public static final int ssdk_alipay_client_inavailable = 0x7f070004;
    public static final int ssdk_bluetooth = 0x7f070005;
    public static final int ssdk_douban = 0x7f070006;
    public static final int ssdk_dropbox = 0x7f070007;
    public static final int ssdk_email = 0x7f070008;
    public static final int ssdk_evernote = 0x7f070009;
    public static final int ssdk_facebook = 0x7f07000a;
    public static final int ssdk_facebookmessenger = 0x7f07000b;
    public static final int ssdk_flickr = 0x7f07000c;
    public static final int ssdk_foursquare = 0x7f07000d;
    public static final int ssdk_google_plus_client_inavailable = 0x7f07000e;
    public static final int ssdk_googleplus = 0x7f07000f;
    public static final int ssdk_instagram = 0x7f070010;
    public static final int ssdk_instagram_client_inavailable = 0x7f070011;
    /**
     * ssdk_instapager_, spelled this way, is a different name from the ssdk_instapaper_ entries
     * around it. A second ssdk_instapager_ entry, login_html, is declared at the very end with
     * 0x7f0700f5.
     */
    public static final int ssdk_instapager_email_or_password_incorrect = 0x7f070012;
    public static final int ssdk_instapaper = 0x7f070013;
    public static final int ssdk_instapaper_email = 0x7f070014;
    public static final int ssdk_instapaper_login = 0x7f070015;
    public static final int ssdk_instapaper_logining = 0x7f070016;
    public static final int ssdk_instapaper_pwd = 0x7f070017;
    public static final int ssdk_kaixin = 0x7f070018;
    public static final int ssdk_kakaostory = 0x7f070019;
    public static final int ssdk_kakaostory_client_inavailable = 0x7f07001a;
    public static final int ssdk_kakaotalk = 0x7f07001b;
    public static final int ssdk_kakaotalk_client_inavailable = 0x7f07001c;
    public static final int ssdk_laiwang = 0x7f07001d;
    public static final int ssdk_laiwang_client_inavailable = 0x7f07001e;
    public static final int ssdk_laiwangmoments = 0x7f07001f;
    public static final int ssdk_line = 0x7f070020;
    public static final int ssdk_line_client_inavailable = 0x7f070021;
    public static final int ssdk_linkedin = 0x7f070022;
    public static final int ssdk_mingdao = 0x7f070023;
    public static final int ssdk_mingdao_share_content = 0x7f070024;
    public static final int ssdk_neteasemicroblog = 0x7f070025;
    /**
     * The ssdk_oks_ strings take 0x7f070026 through 0x7f070035, 16 consecutive ids inside the
     * ssdk_ block.
     */
    public static final int ssdk_oks_cancel = 0x7f070026;
    public static final int ssdk_oks_finish = 0x7f070027;
    public static final int ssdk_oks_list_friends = 0x7f070028;
    public static final int ssdk_oks_multi_share = 0x7f070029;
    public static final int ssdk_oks_pull_to_refresh = 0x7f07002a;
    public static final int ssdk_oks_refreshing = 0x7f07002b;
    public static final int ssdk_oks_release_to_refresh = 0x7f07002c;
    public static final int ssdk_oks_select_a_friend = 0x7f07002d;
    public static final int ssdk_oks_select_one_plat_at_least = 0x7f07002e;
    public static final int ssdk_oks_shake2share = 0x7f07002f;
    public static final int ssdk_oks_share = 0x7f070030;
    public static final int ssdk_oks_share_canceled = 0x7f070031;
    public static final int ssdk_oks_share_completed = 0x7f070032;
    public static final int ssdk_oks_share_failed = 0x7f070033;
    public static final int ssdk_oks_share_to = 0x7f070034;
    public static final int ssdk_oks_sharing = 0x7f070035;
    public static final int ssdk_pinterest = 0x7f070036;
    public static final int ssdk_pinterest_client_inavailable = 0x7f070037;
    public static final int ssdk_pocket = 0x7f070038;
    public static final int ssdk_qq = 0x7f070039;
    public static final int ssdk_qq_client_inavailable = 0x7f07003a;
    public static final int ssdk_qzone = 0x7f07003b;
    public static final int ssdk_renren = 0x7f07003c;
    public static final int ssdk_share_to_mingdao = 0x7f07003d;
    public static final int ssdk_share_to_qq = 0x7f07003e;
    public static final int ssdk_share_to_qzone = 0x7f07003f;
    public static final int ssdk_share_to_qzone_default = 0x7f070040;
    public static final int ssdk_shortmessage = 0x7f070041;
    public static final int ssdk_sinaweibo = 0x7f070042;
    public static final int ssdk_sohumicroblog = 0x7f070043;
    public static final int ssdk_sohusuishenkan = 0x7f070044;
    public static final int ssdk_tencentweibo = 0x7f070045;
    public static final int ssdk_tumblr = 0x7f070046;
    public static final int ssdk_twitter = 0x7f070047;
    public static final int ssdk_use_login_button = 0x7f070048;
    public static final int ssdk_vkontakte = 0x7f070049;
    public static final int ssdk_website = 0x7f07004a;
    public static final int ssdk_wechat = 0x7f07004b;
    public static final int ssdk_wechat_client_inavailable = 0x7f07004c;
    public static final int ssdk_wechatfavorite = 0x7f07004d;
    public static final int ssdk_wechatmoments = 0x7f07004e;
    public static final int ssdk_weibo_oauth_regiseter = 0x7f07004f;
    public static final int ssdk_weibo_upload_content = 0x7f070050;
    public static final int ssdk_whatsapp = 0x7f070051;
    public static final int ssdk_whatsapp_client_inavailable = 0x7f070052;
    public static final int ssdk_yixin = 0x7f070053;
    public static final int ssdk_yixin_client_inavailable = 0x7f070054;
    public static final int ssdk_yixinmoments = 0x7f070055;
    public static final int ssdk_youdao = 0x7f070056;
    /**
     * The app strings resume at 0x7f0700d1, after soft_updating at 0x7f0700d0, and end with yuan
     * at 0x7f0700df, the last id below the bdp_update_ block.
     */
    public static final int start_my_tour = 0x7f0700d1;
    public static final int the_current_network_not_available = 0x7f0700d2;
    public static final int tp_menu_order_comment = 0x7f0700d3;
    public static final int tp_menu_order_like = 0x7f0700d4;
    public static final int tp_menu_order_time = 0x7f0700d5;
    public static final int unknown_message_format = 0x7f0700d6;
    public static final int update_time = 0x7f0700d7;
    public static final int user_remove = 0x7f0700d8;
    public static final int video = 0x7f0700d9;
    public static final int voice = 0x7f0700da;
    public static final int voice_call = 0x7f0700db;
    public static final int waiting_for_login = 0x7f0700dc;
    public static final int warm_notice = 0x7f0700dd;
    public static final int yes = 0x7f0700de;
    public static final int yuan = 0x7f0700df;
	/**
	 * The bdp_update_ ids fill 0x7f0700e0 through 0x7f0700f2 but are not declared in numeric
	 * order. 0x7f0700ea and 0x7f0700ee appear near the top of the class, 0x7f0700ec is the last
	 * entry of this group, and the rest run upward here.
	 */
	public static final int bdp_update_action_download = 0x7f0700e0;
	public static final int bdp_update_action_install = 0x7f0700e1;
	public static final int bdp_update_as_action_cancel = 0x7f0700e2;
	public static final int bdp_update_as_action_install = 0x7f0700e3;
	public static final int bdp_update_as_download_complete = 0x7f0700e4;
	public static final int bdp_update_as_install_tip = 0x7f0700e5;
	public static final int bdp_update_as_notify_tip = 0x7f0700e6;
	public static final int bdp_update_as_notify_title = 0x7f0700e7;
	public static final int bdp_update_download_complete = 0x7f0700e8;
	public static final int bdp_update_download_main_tip = 0x7f0700e9;
	/**
	 * 0x7f0700eb follows 0x7f0700e9 because 0x7f0700ea is bdp_update_ignore near the top of the
	 * class. The same jump from 0x7f0700ed to 0x7f0700ef steps around bdp_update_not_now at
	 * 0x7f0700ee.
	 */
	public static final int bdp_update_install_main_tip = 0x7f0700eb;
	public static final int bdp_update_new_download = 0x7f0700ed;
	public static final int bdp_update_request_net_error = 0x7f0700ef;
	public static final int bdp_update_title_as = 0x7f0700f0;
	public static final int bdp_update_title_download = 0x7f0700f1;
	public static final int bdp_update_title_install = 0x7f0700f2;
	/**
	 * This entry fills the 0x7f0700ec slot left open between install_main_tip and new_download
	 * above.
	 */
	public static final int bdp_update_minor_tip = 0x7f0700ec;
	/**
	 * The remaining ssdk_ entries take 0x7f0700f3 to 0x7f0700f6, the highest ids in the class.
	 * share_to_baidutieba holds 0x7f0700f6 while the entry after it holds 0x7f0700f5, so the last
	 * entry declared is not the highest id.
	 */
	public static final int ssdk_baidutieba = 0x7f0700f3;
	public static final int ssdk_baidutieba_client_inavailable = 0x7f0700f4;
	public static final int ssdk_share_to_baidutieba = 0x7f0700f6;
	public static final int ssdk_instapager_login_html = 0x7f0700f5;

}
