package com.xl.runC.ofToApk;

/**
 *
 * 变量自动分配映射
 *
 */
public final class R {
    private R() {}

    public static final class xml {
        public static final int apk_paths=0x7f070000;
        
        private xml() {}
    }
    
    public static final class style {
        public static final int Theme=0x7f060000;
        public static final int Theme_Dialog=0x7f060001;
        public static final int Theme_Light=0x7f060002;
        
        private style() {}
    }
    
    public static final class string {
        public static final int accept=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int copyfile=0x7f050002;
        public static final int cutfile=0x7f050003;
        public static final int delete=0x7f050004;
        public static final int filebrowser=0x7f050005;
        public static final int filetitle=0x7f050006;
        public static final int logo_text=0x7f050007;
        public static final int new_file=0x7f050008;
        public static final int new_folder=0x7f050009;
        public static final int new_project=0x7f05000a;
        public static final int open_with=0x7f05000b;
        public static final int pastefile=0x7f05000c;
        public static final int refused=0x7f05000d;
        public static final int rename=0x7f05000e;
        public static final int sdcard_permission_confirmation=0x7f05000f;
        public static final int sdcard_permission_not_granted=0x7f050010;
        public static final int vender=0x7f050011;
        public static final int zip_files=0x7f050012;
        
        private string() {}
    }
    
    public static final class layout {
        public static final int adview=0x7f040000;
        public static final int clip_filelistitem=0x7f040001;
        public static final int dlg_progress=0x7f040002;
        public static final int filelist=0x7f040003;
        public static final int filelist_run=0x7f040004;
        public static final int filelistview=0x7f040005;
        public static final int input=0x7f040006;
        public static final int main_load=0x7f040007;
        public static final int run=0x7f040008;
        
        private layout() {}
    }
    
    public static final class id {
        public static final int btn_printf=0x7f030000;
        public static final int btn_project=0x7f030001;
        public static final int btn_run=0x7f030002;
        public static final int btn_save=0x7f030003;
        public static final int clip_delete=0x7f030004;
        public static final int drawview=0x7f030005;
        public static final int edit_c=0x7f030006;
        public static final int edit_down=0x7f030007;
        public static final int edit_find=0x7f030008;
        public static final int edit_insert=0x7f030009;
        public static final int edit_open=0x7f03000a;
        public static final int edit_printf=0x7f03000b;
        public static final int edit_project=0x7f03000c;
        public static final int edit_run=0x7f03000d;
        public static final int edit_save=0x7f03000e;
        public static final int edit_up=0x7f03000f;
        public static final int filelist_text=0x7f030010;
        public static final int img=0x7f030011;
        public static final int info=0x7f030012;
        public static final int input_edit=0x7f030013;
        public static final int list=0x7f030014;
        public static final int list_FrameLayout=0x7f030015;
        public static final int progress_text=0x7f030016;
        public static final int run_abslayout=0x7f030017;
        public static final int run_framelayout=0x7f030018;
        public static final int run_view=0x7f030019;
        public static final int text_loadText=0x7f03001a;
        public static final int title=0x7f03001b;
        public static final int webtext=0x7f03001c;
        
        private id() {}
    }
    
    public static final class drawable {
        public static final int ex_doc=0x7f020000;
        public static final int ex_folder=0x7f020001;
        public static final int game_up=0x7f020002;
        public static final int game_up2=0x7f020003;
        public static final int gamebutton_down=0x7f020004;
        public static final int gamebutton_up=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int numbutton_black=0x7f020008;
        public static final int numbutton_black2=0x7f020009;
        public static final int numbutton_blue=0x7f02000a;
        public static final int numbutton_blue2=0x7f02000b;
        
        private drawable() {}
    }
    
    public static final class array {
        public static final int speed_list=0x7f010000;
        
        private array() {}
    }
}
