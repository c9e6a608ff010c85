package selviBex.app;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int anx_001 = 2130837504;
        public static final int anx_002 = 2130837505;
        public static final int anx_003 = 2130837506;
        public static final int anx_bg02 = 2130837507;
        public static final int anx_d00 = 2130837508;
        public static final int anx_d01 = 2130837509;
        public static final int anx_ending = 2130837510;
        public static final int anx_fran = 2130837511;
        public static final int anx_gang = 2130837512;
        public static final int anx_help = 2130837513;
        public static final int anx_intro = 2130837514;
        public static final int anx_loading = 2130837515;
        public static final int anx_menu01 = 2130837516;
        public static final int anx_mira = 2130837517;
        public static final int anx_obg1 = 2130837518;
        public static final int anx_option = 2130837519;
        public static final int anx_spiderbat = 2130837520;
        public static final int anx_theme_ani01 = 2130837521;
        public static final int anx_theme_ani02 = 2130837522;
        public static final int anx_theme_ani03 = 2130837523;
        public static final int anx_theme_ani04 = 2130837524;
        public static final int anx_theme_ani05 = 2130837525;
        public static final int anx_title = 2130837526;
        public static final int anx_vam = 2130837527;
        public static final int anx_zom = 2130837528;
        public static final int banner = 2130837529;
        public static final int dat_bannerlink = 2130837530;
        public static final int dat_bannerlinke = 2130837531;
        public static final int dat_popbannerlink = 2130837532;
        public static final int dat_popbannerlinke = 2130837533;
        public static final int icon = 2130837534;
        public static final int kibot = 2130837535;
        public static final int spr_01 = 2130837536;
        public static final int spr_02 = 2130837537;
        public static final int spr_banner = 2130837538;
        public static final int spr_bannere = 2130837539;
        public static final int spr_bg02 = 2130837540;
        public static final int spr_buy0 = 2130837541;
        public static final int spr_buy1 = 2130837542;
        public static final int spr_dolbal = 2130837543;
        public static final int spr_ending = 2130837544;
        public static final int spr_fran = 2130837545;
        public static final int spr_gang = 2130837546;
        public static final int spr_help01 = 2130837547;
        public static final int spr_help02 = 2130837548;
        public static final int spr_intro = 2130837549;
        public static final int spr_loading = 2130837550;
        public static final int spr_logo = 2130837551;
        public static final int spr_menu01 = 2130837552;
        public static final int spr_menu02 = 2130837553;
        public static final int spr_menu03 = 2130837554;
        public static final int spr_menu05 = 2130837555;
        public static final int spr_menumap01 = 2130837556;
        public static final int spr_menumap02 = 2130837557;
        public static final int spr_menumap03 = 2130837558;
        public static final int spr_menumap04 = 2130837559;
        public static final int spr_menutheme01 = 2130837560;
        public static final int spr_mira = 2130837561;
        public static final int spr_monster = 2130837562;
        public static final int spr_moregame1 = 2130837563;
        public static final int spr_moregame1e = 2130837564;
        public static final int spr_moregame2 = 2130837565;
        public static final int spr_moregame2e = 2130837566;
        public static final int spr_moregame3 = 2130837567;
        public static final int spr_moregame3e = 2130837568;
        public static final int spr_moregames = 2130837569;
        public static final int spr_pause = 2130837570;
        public static final int spr_t01 = 2130837571;
        public static final int spr_t02 = 2130837572;
        public static final int spr_t03 = 2130837573;
        public static final int spr_t04 = 2130837574;
        public static final int spr_t05 = 2130837575;
        public static final int spr_title = 2130837576;
        public static final int spr_vam = 2130837577;
        public static final int spr_zom = 2130837578;
    }

    public static final class id {
        public static final int Frame_1 = 2131099649;
        public static final int Frame_2 = 2131099650;
        public static final int Frame_3 = 2131099651;
        public static final int linearLayout_1 = 2131099648;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int main_1 = 2130903041;
    }

    public static final class raw {
        public static final int ah01 = 2130968576;
        public static final int ah02 = 2130968577;
        public static final int attack01 = 2130968578;
        public static final int attack02 = 2130968579;
        public static final int bat_throw = 2130968580;
        public static final int bat_wings = 2130968581;
        public static final int bgm_play = 2130968582;
        public static final int bgm_select = 2130968583;
        public static final int bgm_title = 2130968584;
        public static final int boxshake = 2130968585;
        public static final int change = 2130968586;
        public static final int china_cash = 2130968587;
        public static final int door_open = 2130968588;
        public static final int fanfare = 2130968589;
        public static final int fran_elecshock = 2130968590;
        public static final int gameover = 2130968591;
        public static final int icon_select = 2130968592;
        public static final int life = 2130968593;
        public static final int menu_button = 2130968594;
        public static final int monster_die01 = 2130968595;
        public static final int monster_die02 = 2130968596;
        public static final int monster_die03 = 2130968597;
        public static final int mummy_dog = 2130968598;
        public static final int mummy_water = 2130968599;
        public static final int paper = 2130968600;
        public static final int point_up = 2130968601;
        public static final int select_china = 2130968602;
        public static final int select_franken = 2130968603;
        public static final int select_mummy = 2130968604;
        public static final int select_vampire = 2130968605;
        public static final int select_zombie = 2130968606;
        public static final int touch_all = 2130968607;
        public static final int zombie_ball = 2130968608;
        public static final int zombie_head = 2130968609;
        public static final int zombie_pizza = 2130968610;
    }

    public static final class string {
        public static final int allow = 2131034116;
        public static final int app_name = 2131034112;
        public static final int application_error = 2131034117;
        public static final int buy_button = 2131034120;
        public static final int check_license = 2131034113;
        public static final int checking_license = 2131034114;
        public static final int dont_allow = 2131034115;
        public static final int quit_button = 2131034121;
        public static final int unlicensed_dialog_body = 2131034119;
        public static final int unlicensed_dialog_title = 2131034118;
    }
}
