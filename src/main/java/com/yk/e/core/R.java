package com.yk.e.core;

public final class R {

    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static int md_is_tablet = 2131034121;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int abc_action_bar_content_inset_material = 2131165184;
        public static int abc_action_bar_content_inset_with_nav = 2131165185;
        public static int abc_action_bar_default_height_material = 2131165186;
        public static int abc_action_bar_default_padding_end_material = 2131165187;
        public static int abc_action_bar_default_padding_start_material = 2131165188;
        public static int abc_config_prefDialogWidth = 2131165207;
        public static int abc_text_size_subtitle_material_toolbar = 2131165262;
        public static int abc_text_size_title_material_toolbar = 2131165264;
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int applovin_sdk_consentFlowGdprControlsViewHeight = 2131165545;
        public static int applovin_sdk_consentFlowGdprPartnersControlViewHeight = 2131165546;
        public static int design_navigation_max_width = 2131165633;
        public static int design_snackbar_action_inline_max_width = 2131165636;
        public static int design_snackbar_background_corner_radius = 2131165638;
        public static int design_snackbar_extra_spacing_horizontal = 2131165640;
        public static int design_snackbar_max_width = 2131165641;
        public static int design_snackbar_min_width = 2131165642;
        public static int design_tab_scrollable_min_width = 2131165648;
        public static int dialog_bg_corner = 2131165654;
        public static int dialog_margin = 2131165655;
        public static int dp_0_1 = 2131165733;
        public static int dp_0_5 = 2131165734;
        public static int dp_1 = 2131165735;
        public static int dp_10 = 2131165736;
        public static int dp_100 = 2131165737;
        public static int dp_102 = 2131165739;
        public static int dp_105 = 2131165742;
        public static int dp_106 = 2131165743;
        public static int dp_107 = 2131165744;
        public static int dp_108 = 2131165745;
        public static int dp_11 = 2131165747;
        public static int dp_110 = 2131165748;
        public static int dp_113 = 2131165751;
        public static int dp_115 = 2131165753;
        public static int dp_117 = 2131165755;
        public static int dp_118 = 2131165756;
        public static int dp_12 = 2131165758;
        public static int dp_120 = 2131165759;
        public static int dp_125 = 2131165764;
        public static int dp_13 = 2131165769;
        public static int dp_130 = 2131165770;
        public static int dp_131 = 2131165771;
        public static int dp_132 = 2131165772;
        public static int dp_135 = 2131165775;
        public static int dp_136 = 2131165776;
        public static int dp_14 = 2131165780;
        public static int dp_140 = 2131165781;
        public static int dp_146 = 2131165787;
        public static int dp_147 = 2131165788;
        public static int dp_149 = 2131165790;
        public static int dp_15 = 2131165791;
        public static int dp_150 = 2131165792;
        public static int dp_152 = 2131165794;
        public static int dp_156 = 2131165798;
        public static int dp_157 = 2131165799;
        public static int dp_16 = 2131165802;
        public static int dp_160 = 2131165803;
        public static int dp_161 = 2131165804;
        public static int dp_162 = 2131165805;
        public static int dp_165 = 2131165808;
        public static int dp_166 = 2131165809;
        public static int dp_167 = 2131165810;
        public static int dp_168 = 2131165811;
        public static int dp_169 = 2131165812;
        public static int dp_17 = 2131165813;
        public static int dp_170 = 2131165814;
        public static int dp_174 = 2131165818;
        public static int dp_175 = 2131165819;
        public static int dp_176 = 2131165820;
        public static int dp_179 = 2131165823;
        public static int dp_18 = 2131165824;
        public static int dp_180 = 2131165825;
        public static int dp_187 = 2131165832;
        public static int dp_19 = 2131165835;
        public static int dp_192 = 2131165838;
        public static int dp_194 = 2131165840;
        public static int dp_196 = 2131165842;
        public static int dp_199 = 2131165845;
        public static int dp_2 = 2131165847;
        public static int dp_20 = 2131165848;
        public static int dp_200 = 2131165849;
        public static int dp_202 = 2131165851;
        public static int dp_204 = 2131165853;
        public static int dp_205 = 2131165854;
        public static int dp_207 = 2131165856;
        public static int dp_21 = 2131165859;
        public static int dp_213 = 2131165863;
        public static int dp_22 = 2131165870;
        public static int dp_220 = 2131165871;
        public static int dp_225 = 2131165876;
        public static int dp_228 = 2131165879;
        public static int dp_23 = 2131165881;
        public static int dp_230 = 2131165882;
        public static int dp_231 = 2131165883;
        public static int dp_232 = 2131165884;
        public static int dp_24 = 2131165892;
        public static int dp_240 = 2131165893;
        public static int dp_242 = 2131165895;
        public static int dp_248 = 2131165901;
        public static int dp_25 = 2131165903;
        public static int dp_250 = 2131165904;
        public static int dp_251 = 2131165905;
        public static int dp_254 = 2131165908;
        public static int dp_257 = 2131165911;
        public static int dp_26 = 2131165914;
        public static int dp_260 = 2131165915;
        public static int dp_264 = 2131165919;
        public static int dp_268 = 2131165923;
        public static int dp_27 = 2131165925;
        public static int dp_270 = 2131165926;
        public static int dp_272 = 2131165928;
        public static int dp_28 = 2131165936;
        public static int dp_282 = 2131165939;
        public static int dp_29 = 2131165947;
        public static int dp_3 = 2131165959;
        public static int dp_30 = 2131165960;
        public static int dp_300 = 2131165961;
        public static int dp_306 = 2131165967;
        public static int dp_308 = 2131165969;
        public static int dp_31 = 2131165971;
        public static int dp_32 = 2131165982;
        public static int dp_320 = 2131165983;
        public static int dp_325 = 2131165988;
        public static int dp_33 = 2131165993;
        public static int dp_330 = 2131165994;
        public static int dp_34 = 2131166004;
        public static int dp_35 = 2131166015;
        public static int dp_350 = 2131166016;
        public static int dp_36 = 2131166026;
        public static int dp_360 = 2131166027;
        public static int dp_38 = 2131166031;
        public static int dp_39 = 2131166032;
        public static int dp_4 = 2131166034;
        public static int dp_40 = 2131166035;
        public static int dp_42 = 2131166039;
        public static int dp_422 = 2131166040;
        public static int dp_43 = 2131166041;
        public static int dp_44 = 2131166042;
        public static int dp_445 = 2131166043;
        public static int dp_45 = 2131166044;
        public static int dp_47 = 2131166046;
        public static int dp_48 = 2131166048;
        public static int dp_5 = 2131166051;
        public static int dp_50 = 2131166052;
        public static int dp_51 = 2131166054;
        public static int dp_52 = 2131166055;
        public static int dp_53 = 2131166056;
        public static int dp_54 = 2131166057;
        public static int dp_55 = 2131166058;
        public static int dp_57 = 2131166061;
        public static int dp_58 = 2131166062;
        public static int dp_59 = 2131166063;
        public static int dp_6 = 2131166064;
        public static int dp_60 = 2131166065;
        public static int dp_62 = 2131166068;
        public static int dp_63 = 2131166069;
        public static int dp_64 = 2131166070;
        public static int dp_640 = 2131166071;
        public static int dp_65 = 2131166072;
        public static int dp_68 = 2131166075;
        public static int dp_69 = 2131166076;
        public static int dp_7 = 2131166077;
        public static int dp_70 = 2131166078;
        public static int dp_74 = 2131166083;
        public static int dp_75 = 2131166084;
        public static int dp_76 = 2131166085;
        public static int dp_77 = 2131166086;
        public static int dp_78 = 2131166087;
        public static int dp_79 = 2131166088;
        public static int dp_8 = 2131166089;
        public static int dp_80 = 2131166090;
        public static int dp_81 = 2131166091;
        public static int dp_82 = 2131166092;
        public static int dp_83 = 2131166093;
        public static int dp_84 = 2131166094;
        public static int dp_9 = 2131166100;
        public static int dp_90 = 2131166101;
        public static int dp_92 = 2131166103;
        public static int dp_94 = 2131166105;
        public static int dp_95 = 2131166106;
        public static int dp_96 = 2131166107;
        public static int dp_98 = 2131166109;
        public static int md_dialog_max_width = 2131166274;
        public static int mtrl_bottomappbar_height = 2131166421;
        public static int mtrl_toolbar_default_height = 2131166591;
        public static int sp_10 = 2131166701;
        public static int sp_11 = 2131166702;
        public static int sp_12 = 2131166703;
        public static int sp_13 = 2131166704;
        public static int sp_14 = 2131166705;
        public static int sp_15 = 2131166706;
        public static int sp_16 = 2131166707;
        public static int sp_17 = 2131166708;
        public static int sp_18 = 2131166709;
        public static int sp_19 = 2131166710;
        public static int sp_20 = 2131166711;
        public static int sp_21 = 2131166712;
        public static int sp_24 = 2131166715;
        public static int sp_9 = 2131166729;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int main_bg_custom_gdt_native_btn = 2131231598;
        public static int main_bg_download_radius = 2131231599;
        public static int main_bg_native_tag_tv = 2131231600;
        public static int main_bg_video_detail_bottom = 2131231603;
        public static int main_bg_web_bottom = 2131231604;
        public static int main_web_progress = 2131231640;
    }

    public static final class integer {
        private integer() {
        }

        public static int design_snackbar_text_max_lines = 2131427337;
    }

    public static final class string {
        private string() {
        }

        public static int default_filedownloader_notification_content = 2131886357;
        public static int default_filedownloader_notification_title = 2131886358;
    }

    public static final class style {
        private style() {
        }

        public static int main_commom_theme = 2131952542;
        public static int main_dialog_activity_theme = 2131952543;
        public static int main_game_web_bottom = 2131952544;
    }
}
