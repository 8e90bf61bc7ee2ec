/*
 * Holds the int ids of the app's style resources, covering 0x7f080000 through 0x7f080013. Like the
 * other id classes, these are literal constants with no behaviour, and their declaration order
 * differs from their numeric order: AppBaseTheme at 0x7f080000 appears after AnimFade at
 * 0x7f080003.
 */
package com.syroto.hobbysocial;

public final class R$style {
    public static final int AnimFade=0x7f080003;
    public static final int Anim_style2=0x7f080004;
    public static final int Anim_style3=0x7f080005;
    public static final int AppBaseTheme=0x7f080000;
	public static final int mlsd_actionbar_style=0x7f080001;
	public static final int mlsd_actionbar_titlestyle=0x7f080002;
    public static final int AppTheme=0x7f080006;
    public static final int BottomDialogStyle=0x7f080007;
    public static final int ContentOverlay=0x7f080008;
    public static final int anim_popup_dir=0x7f080009;
    public static final int bdp_update_dialog_style =0x7f08000a;
    public static final int bdp_update_dialog_style_fullscreen =0x7f08000b;
    public static final int bdp_update_progress_download =0x7f08000c;
    public static final int btn_main_tab=0x7f08000d;
    public static final int chat_content_date_style=0x7f08000e;
    public static final int chat_text_date_style=0x7f08000f;
    public static final int chat_text_name_style=0x7f080010;
    public static final int common_alert_dialog_theme=0x7f080011;

    /**
     * loading_dialog is also a layout name in R$layout, with 0x7f03006d; the style id here is a
     * separate value and cannot replace that one.
     */
    public static final int loading_dialog=0x7f080012;
    public static final int update_progress_bar_style = 0x7f080013;
	
}
