package com.mirorix.run;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int alpha_black = 0x7f060007;
		public static final int black = 0x7f060001;
		public static final int fontcolor_default = 0x7f060003;
		public static final int golden = 0x7f060004;
		public static final int listview_item_hi = 0x7f060009;
		public static final int pager_backgroundcolor = 0x7f060005;
		public static final int red = 0x7f060006;
		public static final int shallow_gray = 0x7f060002;
		public static final int text_color_hint = 0x7f060008;
		public static final int white = 0x7f060000;
	}

	public static final class anim {
		public static final int loading_animation = 0x7f040000;
		public static final int progress_rotate = 0x7f040001;
	}

	public static final class drawable {
		public static final int bg = 0x7f020000;
		public static final int billing_bg = 0x7f020001;
		public static final int billing_cancel = 0x7f020002;
		public static final int billing_confirm = 0x7f020003;
		public static final int billing_content_1 = 0x7f020004;
		public static final int billing_content_10 = 0x7f020005;
		public static final int billing_content_11 = 0x7f020006;
		public static final int billing_content_12 = 0x7f020007;
		public static final int billing_content_13 = 0x7f020008;
		public static final int billing_content_14 = 0x7f020009;
		public static final int billing_content_2 = 0x7f02000a;
		public static final int billing_content_3 = 0x7f02000b;
		public static final int billing_content_4 = 0x7f02000c;
		public static final int billing_content_5 = 0x7f02000d;
		public static final int billing_content_6 = 0x7f02000e;
		public static final int billing_content_7 = 0x7f02000f;
		public static final int billing_content_8 = 0x7f020010;
		public static final int billing_content_9 = 0x7f020011;
		public static final int billing_price_10 = 0x7f020012;
		public static final int billing_price_6 = 0x7f020013;
		public static final int billing_price_8 = 0x7f020014;
		public static final int billing_title_1 = 0x7f020015;
		public static final int billing_title_10 = 0x7f020016;
		public static final int billing_title_11 = 0x7f020017;
		public static final int billing_title_12 = 0x7f020018;
		public static final int billing_title_13 = 0x7f020019;
		public static final int billing_title_2 = 0x7f02001a;
		public static final int billing_title_3 = 0x7f02001b;
		public static final int billing_title_4 = 0x7f02001c;
		public static final int billing_title_5 = 0x7f02001d;
		public static final int billing_title_8 = 0x7f02001e;
		public static final int billing_title_9 = 0x7f02001f;
		public static final int btn_bg_selector = 0x7f020020;
		public static final int btnbackground = 0x7f020021;
		public static final int btnbackground_pressed = 0x7f020022;
		public static final int cancel = 0x7f020023;
		public static final int confirm = 0x7f020024;
		public static final int delete = 0x7f020025;
		public static final int downloaditem_btn = 0x7f020026;
		public static final int foot_bar = 0x7f020027;
		public static final int gc_anim_title = 0x7f020028;
		public static final int gc_animation_and = 0x7f020029;
		public static final int gc_animation_cmcc = 0x7f02002a;
		public static final int gc_animation_game = 0x7f02002b;
		public static final int gc_arrow_big = 0x7f02002c;
		public static final int gc_arrow_little = 0x7f02002d;
		public static final int gc_arrow_text = 0x7f02002e;
		public static final int gc_center_about = 0x7f02002f;
		public static final int gc_center_edit = 0x7f020030;
		public static final int gc_center_gameshare = 0x7f020031;
		public static final int gc_center_help = 0x7f020032;
		public static final int gc_center_look = 0x7f020033;
		public static final int gc_center_online_service = 0x7f020034;
		public static final int gc_center_recharge = 0x7f020035;
		public static final int gc_center_safely = 0x7f020036;
		public static final int gc_center_save = 0x7f020037;
		public static final int gc_center_transaction_details = 0x7f020038;
		public static final int gc_common_problem_search = 0x7f020039;
		public static final int gc_contract_press = 0x7f02003a;
		public static final int gc_default_icon = 0x7f02003b;
		public static final int gc_drag_hide = 0x7f02003c;
		public static final int gc_edit_del = 0x7f02003d;
		public static final int gc_exit_share = 0x7f02003e;
		public static final int gc_game_service_tel = 0x7f02003f;
		public static final int gc_gamehall = 0x7f020040;
		public static final int gc_icon = 0x7f020041;
		public static final int gc_icon_extend = 0x7f020042;
		public static final int gc_icon_shrink = 0x7f020043;
		public static final int gc_logo_cmcc = 0x7f020044;
		public static final int gc_member_green = 0x7f020045;
		public static final int gc_member_yellow = 0x7f020046;
		public static final int gc_more_game = 0x7f020047;
		public static final int gc_notification_icon = 0x7f020048;
		public static final int gc_online_service_logo = 0x7f020049;
		public static final int gc_piccode = 0x7f02004a;
		public static final int gc_piccode_refresh = 0x7f02004b;
		public static final int gc_recharge_sale = 0x7f02004c;
		public static final int gc_recommend_flow_one = 0x7f02004d;
		public static final int gc_recommend_flow_third = 0x7f02004e;
		public static final int gc_recommend_flow_two = 0x7f02004f;
		public static final int gc_recommend_hall = 0x7f020050;
		public static final int gc_share_qq = 0x7f020051;
		public static final int gc_share_sina = 0x7f020052;
		public static final int gc_share_sms = 0x7f020053;
		public static final int gc_share_weixin_timeline = 0x7f020054;
		public static final int gc_share_weixinfriend = 0x7f020055;
		public static final int gc_sound_off = 0x7f020056;
		public static final int gc_sound_on = 0x7f020057;
		public static final int gc_start_cmcc = 0x7f020058;
		public static final int gc_start_game = 0x7f020059;
		public static final int gc_start_login = 0x7f02005a;
		public static final int gc_start_logo = 0x7f02005b;
		public static final int gc_step_focused = 0x7f02005c;
		public static final int gc_step_unfocus = 0x7f02005d;
		public static final int gc_title_arrow = 0x7f02005e;
		public static final int gc_title_exit = 0x7f02005f;
		public static final int gc_title_logo = 0x7f020060;
		public static final int gc_toast_tip_horizontal = 0x7f020061;
		public static final int gc_toast_tip_vertical = 0x7f020062;
		public static final int gc_user_center = 0x7f020063;
		public static final int gc_window = 0x7f020064;
		public static final int icon = 0x7f020065;
		public static final int listview_item_selector = 0x7f020066;
		public static final int loadingbig = 0x7f020067;
		public static final int noselect = 0x7f020068;
		public static final int progressbarbig = 0x7f020069;
		public static final int refresh = 0x7f02006a;
		public static final int refresh_pressed = 0x7f02006b;
		public static final int select = 0x7f02006c;
		public static final int selector = 0x7f02006d;
		public static final int selector_back_btn = 0x7f02006e;
		public static final int textbg = 0x7f02006f;
		public static final int top_back = 0x7f020070;
		public static final int top_bar = 0x7f020071;
	}

	public static final class id {
		public static final int ali = 0x7f09001c;
		public static final int alinewprice = 0x7f09001f;
		public static final int alioldprice = 0x7f09001e;
		public static final int aliprice = 0x7f09001d;
		public static final int billing_appui_ll = 0x7f09000a;
		public static final int billing_bg = 0x7f09000c;
		public static final int billing_cancel = 0x7f090011;
		public static final int billing_confirm = 0x7f090010;
		public static final int billing_ly = 0x7f09000b;
		public static final int billing_price = 0x7f09000f;
		public static final int billing_tip1 = 0x7f09000d;
		public static final int billing_title = 0x7f09000e;
		public static final int dialog_view = 0x7f090007;
		public static final int gendergroup = 0x7f090018;
		public static final int img = 0x7f090008;
		public static final int load = 0x7f090012;
		public static final int load_text = 0x7f090013;
		public static final int lv_recom_list = 0x7f090001;
		public static final int mytoast = 0x7f090021;
		public static final int progress_loading = 0x7f090002;
		public static final int recom_backbtn = 0x7f090000;
		public static final int recomitem_appname = 0x7f090004;
		public static final int recomitem_btn = 0x7f090006;
		public static final int recomitem_icon = 0x7f090003;
		public static final int recomitem_introduction = 0x7f090005;
		public static final int select_bg = 0x7f090014;
		public static final int select_cancel = 0x7f090015;
		public static final int select_confirm = 0x7f090016;
		public static final int text = 0x7f090022;
		public static final int tipTextView = 0x7f090009;
		public static final int update_progress = 0x7f090020;
		public static final int weixin = 0x7f09001b;
		public static final int weixinprice = 0x7f090017;
		public static final int wxnewprice = 0x7f09001a;
		public static final int wxoldprice = 0x7f090019;
	}

	public static final class layout {
		public static final int act_recom = 0x7f030000;
		public static final int item_recom = 0x7f030001;
		public static final int loading_dialog = 0x7f030002;
		public static final int payui = 0x7f030003;
		public static final int progressbar = 0x7f030004;
		public static final int select_layout = 0x7f030005;
		public static final int softupdate_progress = 0x7f030006;
		public static final int toastview = 0x7f030007;
	}

	public static final class raw {
		public static final int opening_sound = 0x7f050000;
	}

	public static final class string {
		public static final int app_name = 0x7f070001;
		public static final int g_class_name = 0x7f070000;
		public static final int progress_dialog_waiting = 0x7f070003;
		public static final int snull = 0x7f070002;
		public static final int soft_update_cancel = 0x7f07000a;
		public static final int soft_update_info = 0x7f070006;
		public static final int soft_update_later = 0x7f070008;
		public static final int soft_update_no = 0x7f070004;
		public static final int soft_update_title = 0x7f070005;
		public static final int soft_update_updatebtn = 0x7f070007;
		public static final int soft_updating = 0x7f070009;
	}

	public static final class style {
		public static final int Animation = 0x7f080007;
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int ButtonBar = 0x7f080002;
		public static final int Dialog_Include_GridView = 0x7f080003;
		public static final int Font_Dialog = 0x7f080004;
		public static final int OnScreenHintTextAppearance = 0x7f080005;
		public static final int RadioButtonStyles = 0x7f080009;
		public static final int Theme = 0x7f080006;
		public static final int loading_dialog = 0x7f080008;
	}
}
