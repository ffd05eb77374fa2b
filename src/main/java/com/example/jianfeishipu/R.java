package com.example.jianfeishipu;

public final class R {
    public static final class anim {
        public static final int frame_meituan=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon_textsize=0x7f020001;
        public static final int loading_1=0x7f020002;
        public static final int loading_2=0x7f020003;
        public static final int loading_bg=0x7f020004;
        public static final int news_pic_default=0x7f020005;
        public static final int pic_list_item_bg=0x7f020006;
        public static final int title_red_bg2=0x7f020007;
        public static final int xlistview_head=0x7f020008;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0017;
        public static final int btn_right=0x7f0a000b;
        public static final int content_frame=0x7f0a0000;
        public static final int imgbtn_left=0x7f0a0007;
        public static final int imgbtn_right=0x7f0a000a;
        public static final int imgbtn_text=0x7f0a0009;
        public static final int item_bt=0x7f0a0003;
        public static final int item_image=0x7f0a0002;
        public static final int item_js=0x7f0a0004;
        public static final int list_view=0x7f0a0006;
        public static final int ll=0x7f0a000d;
        public static final int loadingIv=0x7f0a000c;
        public static final int title_bar=0x7f0a0005;
        public static final int txt_title=0x7f0a0008;
        public static final int view_pager=0x7f0a0001;
        public static final int xlistview_footer_content=0x7f0a000e;
        public static final int xlistview_footer_hint_textview=0x7f0a0010;
        public static final int xlistview_footer_progressbar=0x7f0a000f;
        public static final int xlistview_header_arrow=0x7f0a0015;
        public static final int xlistview_header_content=0x7f0a0011;
        public static final int xlistview_header_hint_textview=0x7f0a0013;
        public static final int xlistview_header_progressbar=0x7f0a0016;
        public static final int xlistview_header_text=0x7f0a0012;
        public static final int xlistview_header_time=0x7f0a0014;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int layout_fragment=0x7f030001;
        public static final int layout_item=0x7f030002;
        public static final int layout_page=0x7f030003;
        public static final int layout_title_bar=0x7f030004;
        public static final int progress_dialog=0x7f030005;
        public static final int wed_layout=0x7f030006;
        public static final int xlistview_footer=0x7f030007;
        public static final int xlistview_header=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int xlistview_footer_hint_normal=0x7f070007;
        public static final int xlistview_footer_hint_ready=0x7f070008;
        public static final int xlistview_header_hint_loading=0x7f070005;
        public static final int xlistview_header_hint_normal=0x7f070003;
        public static final int xlistview_header_hint_ready=0x7f070004;
        public static final int xlistview_header_last_time=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int style_title=0x7f080002;
    }
}
