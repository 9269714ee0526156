package com.priratra.ocr;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_photo_edit = 2131427373;
        public static int activity_pic_list = 2131427374;
        public static int activity_ocr_preview = 2131427367;
        public static int recyclerview_picitem = 2131427572;
        public static int recyclerview_resultitem = 2131427573;
        public static int activity_capture = 2131427356;
        public static int button_left_rotate = 2131427383;
        public static int button_right_rotate = 2131427384;
        public static int button_crop_edit = 2131427381;
        public static int button_crop_reset = 2131427382;

        private layout() {
        }
    }

    public static final class drawable {
        public static int close_camera = 2131165431;
        public static int album_take = 2131165305;
        public static int camera_take = 2131165428;
        public static int arrow_back = 2131165307;
        public static int arrow_right = 2131165310;
        public static int arrow_left = 2131165309;
        public static int textview_style = 2131165905;
        public static int crop_edit = 2131165448;
        public static int crop_all = 2131165447;
        public static int next_step = 2131165757;
        public static int delete = 2131165459;
        public static int img_edit_font = 2131165683;
        public static int edit_close = 2131165474;
        public static int left_rotate = 2131165687;
        public static int edit_complete = 2131165475;
        public static int close_edit = 2131165432;
        public static int right_rotate = 2131165890;
        public static int boder_line_top = 2131165396;

        private drawable() {
        }
    }

    public static final class string {
        public static int turn_left = 2131822015;
        public static int slide_pictures = 2131821954;
        public static int copy = 2131820951;
        public static int save = 2131821942;
        public static int dummy_button = 2131820973;
        public static int touch_edit = 2131822014;
        public static int crop = 2131820953;
        public static int title_activity_capture = 2131822013;
        public static int dummy_content = 2131820974;
        public static int segment = 2131821949;
        public static int select_all = 2131821950;
        public static int reset_recognition = 2131821941;
        public static int text_recognition = 2131822004;
        public static int copy_tip = 2131820952;
        public static int batch_capture = 2131820592;
        public static int select_file = 2131821951;
        public static int turn_right = 2131822016;

        private string() {
        }
    }

    public static final class id {
        public static int button_finish = 2131230914;
        public static int previewView = 2131231456;
        public static int buttonexport = 2131230926;
        public static int button_gocrop = 2131230916;
        public static int button_delcurrent = 2131230913;
        public static int button_left_rotation_textView = 2131230917;
        public static int smart_iv_crop = 2131231563;
        public static int editTextTextMultiLine = 2131231061;
        public static int recyclerView_ocrpreview = 2131231497;
        public static int button_camera_back = 2131230909;
        public static int button_crop = 2131230912;
        public static int button_leftrotation = 2131230919;
        public static int button_rotate_right = 2131230924;
        public static int switch1 = 2131231601;
        public static int button_rotate_cropreset = 2131230922;
        public static int imgView = 2131231182;
        public static int linearLayout = 2131231232;
        public static int imagepreview = 2131231180;
        public static int button_rotate_left = 2131230923;
        public static int textViewArrow = 2131231640;
        public static int textpiccounter = 2131231651;
        public static int button_back = 2131230908;
        public static int button_camera_capture = 2131230910;
        public static int textView1 = 2131231633;
        public static int pagetextView = 2131231404;
        public static int recyclerView1 = 2131231496;
        public static int re_scanBtn = 2131231491;
        public static int button_leftarrow = 2131230918;
        public static int button_gocamera = 2131230915;
        public static int button_rightrotation = 2131230921;
        public static int button_rightarrow = 2131230920;
        public static int preview_back_button = 2131231457;
        public static int headView = 2131231151;
        public static int button_camera_selectpic = 2131230911;
        public static int newline = 2131231352;
        public static int copy = 2131230976;
        public static int preview_titletextView = 2131231459;

        private id() {
        }
    }

    public static final class styleable {
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
        public static int[] FullscreenAttrs = {2130903616, 2130903617};

        private styleable() {
        }
    }

    public static final class attr {
        public static int fullscreenBackgroundColor = 2130903616;
        public static int fullscreenTextColor = 2130903617;

        private attr() {
        }
    }

    public static final class style {
        public static int Widget_Theme_OCR_Libs_ActionBar_Fullscreen = 2131887248;
        public static int Theme_OCR_Libs_Fullscreen = 2131886742;
        public static int RadioGroupButtonStyle = 2131886432;
        public static int Widget_Theme_OCR_Libs_ButtonBar_Fullscreen = 2131887249;
        public static int ThemeOverlay_OCR_Libs_FullscreenContainer = 2131886861;
        public static int Theme_OCR_Libs = 2131886741;

        private style() {
        }
    }

    public static final class color {
        public static int light_blue_A200 = 2131034299;
        public static int light_blue_A400 = 2131034300;
        public static int black_overlay = 2131034146;
        public static int light_blue_600 = 2131034297;
        public static int light_blue_900 = 2131034298;

        private color() {
        }
    }

    public static final class mipmap {
        public static int re_scan = 2131558406;
        public static int copy = 2131558400;
        public static int export = 2131558402;
        public static int expand = 2131558401;

        private mipmap() {
        }
    }
}
