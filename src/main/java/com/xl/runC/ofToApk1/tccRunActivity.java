/*
 * Runs a C program through the native mrc_tcc library and serves as the Java side of that runtime.
 * onCreate picks the C source to run: the path in the launching intent, the LOCAL_SRC_FILES entry
 * of a project Android.mk, or the Android.mk packaged in assets. It then passes paths and the
 * asset manager to native code, inflates the layout, and hands the audio, view, Android and
 * initView helpers to native code in a fixed order. After that, keys, list clicks, dialog buttons,
 * orientation changes and sensor readings are turned into native_event or vm_motion calls. The
 * N2J_ methods, loadDex, loadClass, runClass and dex_putString are not called within this class;
 * they expose dialogs, SMS, URLs, sensors, unzipping, file browsing and dex loading. State shared
 * between calls includes KEY_TYPE and EventReturn, which pair each key down with its key up, and
 * native_editText, which N2J_editDialog sets and N2J_getEditText reads.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.xl.game.math.Str;
import com.xl.game.tool.Log;
import com.xl.game.tool.ShareTool;
import com.xl.game.tool.Tool;
import com.xl.game.tool.ViewTool;
import com.xl.game.tool.XL;
import com.xl.loader.dexClass;
import com.xl.runC.ofToApk.R;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.TimerTask;

public class tccRunActivity extends RunBaseActivity implements AdapterView.OnItemClickListener,GameRun
{
   public static final String TAG = "tccRunActivity";
   /**
    * Stays false until the first onResume finishes, so resume() is skipped on the resume that
    * follows creation and runs only on later ones.
    */
   boolean isresume;
   /**
    * Reassigned to this in onCreate; the dialog, exit, URL and key-up paths go through this
    * reference.
    */
   tccRunActivity run_activity = this;
   /**
    * Created in onCreate; onConfigurationChanged posts to it, so orientation handling depends on
    * onCreate having run.
    */
   private viewHandler viewhandler;
   
   /**
    * Event type codes passed as the first argument of native_event; KY_DOWN and KY_UP are also the
    * values KEY_TYPE moves between.
    */
   final static int 
      MS_DOWN = 2,
      MS_UP = 3,
      MS_MOVE = 12,
      KY_UP = 1,
      KY_DOWN = 0,
      MENU_SLT = 4,
      MENU_RET = 5,
      MR_DIALOG = 6;
   
   /**
    * Second argument of an MR_DIALOG event, and also added together as the button mask in
    * N2J_showDialog and N2J_textDialog: 0 means accept only, 1 means both, 2 means refuse only.
    */
   public static final int DLG_OK = 0;
   public static final int DLG_CANCEL = 1;
   
   /**
    * Message codes handled by viewHandler; each one selects the native call to make on the
    * handler's thread.
    */
   public static final int _INIT = 1001; 
   public static final int _EVENT = 1002; 
   public static final int _PAUSE = 1003;
   public static final int _RESUME = 1004;
   public static final int _REF = 1005;
   
   /**
    * _ONCHANGED is used both as a viewHandler message code and as the event type forwarded to
    * native_event on a rotation.
    */
   public static final int _MAIN = 0;
   public static final int _ONCHANGED = 11;
   public static final int _JAVA = 1;
   public static final int _NATIVE = 2;
   
   public static boolean motion_pause;
   int M_WHAT = 1000;
   Canvas cacheCanvas;
   private Handler handler_init;
   private Handler handler_onChanged;
   private Handler handler_pause;
   private Handler handler_ref;
   private Handler handler_resume;
   
   static {
      // Loaded when the class is initialised, so every native method below is bound before
      // onCreate calls native_create.
      System.loadLibrary( "mrc_tcc" );
     }
   
   /**
    * The first argument is an event type (key, dialog, list, unzip, rotation), the second carries
    * the key code, position, result or orientation, and the third is extra data.
    */
   public native void native_event( int x, int y, int z );
   public native void native_init( );
   public native boolean native_isRun( );
   public native void native_pause( );
   public native void native_resume( );
   public native void native_create( );
   public native void native_destroy( );
   public native void native_setSDPath( String path ); //设置路径
   public native void native_setRunC( String path ); //设置c路径名
   public native void native_setWorkPath( String path );
   public native void native_soundCreate( Audio audio );
   public native int native_detection();
   public native void native_viewCreate( anView view );
   public native void native_androidCreate( Android android );
   public native void native_mrcCreate( initView v );
   public native void native_runTimeCD( Runnable r ); 
   public native void native_getScreen( Bitmap bitmap , int w, int h );
   public native void native_lockBitmap( );
   public native void native_unLockBitmap( );
   public native String native_readSrc( String path );
   public static native void native_setAssetManager( AssetManager am );
   
   /**
    * Created when the activity object is built and bound to that thread's looper; N2J_startTime
    * gives it to each RunTime it starts.
    */
   Handler handler = new Handler();
   FrameLayout framelayout;
   AbsoluteLayout mainlayout;
   EmuScreen screen;
   
      public int N2J_getVersion() {
         return android.os.Build.VERSION.SDK_INT;
         }
   
      /**
       * The value goes straight to setRequestedOrientation, so the caller must pass one of the
       * platform's screen-orientation constants.
       */
      public void N2J_setOrientation( int x ) {
         this.setRequestedOrientation( x );
        }
   
      /**
       * Scales the sensor's maximum range by 64, the same factor alistener applies to readings, so
       * both use one unit. motionsensor must be non-null, so N2J_motionSensorPowerOn or
       * N2J_motionSensorStart has to run first.
       */
      public int getMax() {
         return (int) ( motionsensor.getMaximumRange() * 64 );
        }
   
      /**
       * The first press after an up moves KEY_TYPE from KY_UP (1) to KY_DOWN (0). Repeated downs
       * without an up give -1, and further repeats are held at -1 (for example -1 becomes -2 and
       * is clamped back to -1). Native code therefore receives 0 for a fresh press and -1 for
       * auto-repeat.
       */
      public boolean onKeyDown( int keyCode, KeyEvent event ) {
         KEY_TYPE--;
         
         if ( KEY_TYPE < 0 )
            KEY_TYPE = -1;
         
         // Translates platform key codes into the runner's key numbers: digits 0 to 9 stay 0 to 9,
         // star is 10, pound 11, the D-pad directions 12 to 15, menu 17, back 18 and D-pad center
         // 20. Any other key is forwarded with its platform code unchanged.
         switch ( keyCode ) {
         case KeyEvent.KEYCODE_BACK:
            keyCode = 18;
            break;
         case KeyEvent.KEYCODE_MENU:
            keyCode = 17;
            break; 
         case KeyEvent.KEYCODE_0:
            keyCode = 0;
            break;
         case KeyEvent.KEYCODE_1:
            keyCode = 1;
            break;
         case KeyEvent.KEYCODE_2:
            keyCode = 2;
            break;
         case KeyEvent.KEYCODE_3:
            keyCode = 3;
            break;
         case KeyEvent.KEYCODE_4:
            keyCode = 4;
            break;
         case KeyEvent.KEYCODE_5:
            keyCode = 5;
            break;
         case KeyEvent.KEYCODE_6:
            keyCode = 6;
            break;
         case KeyEvent.KEYCODE_7:
            keyCode = 7;
            break;
         case KeyEvent.KEYCODE_8:
            keyCode = 8;
            break;
         case KeyEvent.KEYCODE_9:
            keyCode = 9;
            break;
         case KeyEvent.KEYCODE_STAR:
            keyCode = 10;
            break;
         case KeyEvent.KEYCODE_POUND:
            keyCode = 11;
            break;
         case KeyEvent.KEYCODE_DPAD_UP:
            keyCode = 12;
            break;
         case KeyEvent.KEYCODE_DPAD_DOWN:
            keyCode = 13;
            break;
         case KeyEvent.KEYCODE_DPAD_LEFT:
            keyCode = 14;
            break;
         case KeyEvent.KEYCODE_DPAD_RIGHT:
            keyCode = 15;
            break;
         case KeyEvent.KEYCODE_DPAD_CENTER:
            keyCode = 20;
            break;
            
         // Volume keys go to the default handling so the system volume still changes; they send no
         // native event, and the KEY_TYPE decrement above is undone by the reset in onKeyUp.
         case KeyEvent.KEYCODE_VOLUME_UP: 
                return super.onKeyDown(keyCode, event);          
         case KeyEvent.KEYCODE_VOLUME_DOWN: 
                 return super.onKeyDown(keyCode, event);
         
            
         default:
            break;
           }
         
         // When setOnKey(false) has disabled input, the key is still consumed but not forwarded.
         // EventReturn records whether this down reached native code, so onKeyUp sends a matching
         // up only in that case.
         if ( onEvent ) {
             native_event( KEY_TYPE, keyCode, 0 );
             EventReturn = true;
             return true;
            }
         
         EventReturn = false;
         Log.e( TAG, "EventReturn "+EventReturn );
         
         // Returning true consumes every non-volume key, including back, whether or not it was
         // forwarded.
         return true;
        }
   
      public boolean onKeyUp( int keyCode, KeyEvent event ) {
         // Resetting to KY_UP makes the next onKeyDown start again at KY_DOWN.
         KEY_TYPE = KY_UP;
         
         // Uses the same key mapping as onKeyDown, so a down and its up carry the same runner key
         // number.
         switch ( keyCode ) {
         case KeyEvent.KEYCODE_BACK:
            keyCode = 18;
            break;
         case KeyEvent.KEYCODE_MENU:
            keyCode = 17;
            break;
         case KeyEvent.KEYCODE_0:
            keyCode = 0;
            break;
         case KeyEvent.KEYCODE_1:
            keyCode = 1;
            break;
         case KeyEvent.KEYCODE_2:
            keyCode = 2;
            break;
         case KeyEvent.KEYCODE_3:
            keyCode = 3;
            break;
         case KeyEvent.KEYCODE_4:
            keyCode = 4;
            break;
         case KeyEvent.KEYCODE_5:
            keyCode = 5;
            break;
         case KeyEvent.KEYCODE_6:
            keyCode = 6;
            break;
         case KeyEvent.KEYCODE_7:
            keyCode = 7;
            break;
         case KeyEvent.KEYCODE_8:
            keyCode = 8;
            break;
         case KeyEvent.KEYCODE_9:
            keyCode = 9;
            break;
         case KeyEvent.KEYCODE_STAR:
            keyCode = 10;
            break;
         case KeyEvent.KEYCODE_POUND:
            keyCode = 11;
            break;
         case KeyEvent.KEYCODE_DPAD_UP:
            keyCode = 12;
            break;
         case KeyEvent.KEYCODE_DPAD_DOWN:
            keyCode = 13;
            break;
         case KeyEvent.KEYCODE_DPAD_LEFT:
            keyCode = 14;
            break;
         case KeyEvent.KEYCODE_DPAD_RIGHT:
            keyCode = 15;
            break;
         case KeyEvent.KEYCODE_DPAD_CENTER:
            keyCode = 20;
            break;
         case KeyEvent.KEYCODE_VOLUME_UP: 
             return super.onKeyUp(keyCode, event);          
        case KeyEvent.KEYCODE_VOLUME_DOWN: 
             return super.onKeyUp(keyCode, event);
      
            
      
         default:
            break;
         }
         
         Log.e( TAG, "EventReturn "+EventReturn );
         // An up is sent only if the matching down was forwarded, and clearing the flag keeps a
         // second up from being delivered twice.
         if ( EventReturn )
            run_activity.native_event( KY_UP, keyCode, 0 );
         EventReturn = false;
         return true;
        }
   
      /**
       * Only logs here; the real work is posted to viewhandler as an _ONCHANGED message with the
       * new orientation in arg1, so the view and native code are updated after this callback
       * returns.
       */
      public void onConfigurationChanged( Configuration newConfig ) {
         super.onConfigurationChanged( newConfig );
         if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {  //横向   
            Log.e( TAG, "屏幕旋转2" +" view宽高分别是"+xl_mrcView.getWidth()+" "+xl_mrcView.getHeight());
        
           }
         else if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) { //纵向   
            Log.e( TAG, "屏幕旋转1" +" view宽高分别是"+xl_mrcView.getWidth()+" "+xl_mrcView.getHeight());
        
           }
         Log.e( TAG, "屏幕旋转了" );
         
         Message msg = new Message();
         msg.what = _ONCHANGED;
         msg.arg1 = newConfig.orientation;
         viewhandler.sendMessage( msg );
        }
   
      /**
       * Carries out activity work on the looper of the thread that created it, which is the thread
       * running onCreate; each message code maps to one native or view call.
       */
      class viewHandler extends Handler {
         tccRunActivity activity;
         public viewHandler( tccRunActivity activity ) {
            this.activity = activity;
           }
         @Override
                public void handleMessage( Message msg ) {
            super.handleMessage( msg );
            switch ( msg.what ) {
            case _ONCHANGED:
               // Skipped until the layout has supplied xl_mrcView. Otherwise the view relayouts
               // for the new orientation, and then native code receives event 11 with the
               // orientation and arg2, which is 0 for the messages sent by onConfigurationChanged.
               if ( xl_mrcView != null ) {
             
                  xl_mrcView.onConfigurationChanged( msg.arg1 );
                  native_event( msg.what, msg.arg1, msg.arg2 );
                 }
               break;
            case _INIT:
               activity.native_init();
               break;
            case _EVENT:
               activity.native_event( msg.what, msg.arg1, msg.arg2 );
               break;
            case _PAUSE:
               activity.native_pause();
               break;
            case _RESUME:
               activity.native_resume();
               break;
            case _REF:
               // Unlike _ONCHANGED, this case does not check xl_mrcView for null, so a _REF
               // message must not arrive before setContentView in onCreate.
               xl_mrcView.N2J_refreshScreen();
               break;
              }
           }
        }
      
      public Activity getActivity() {
         return this;
        }
   
      /**
       * Left empty so the default back action does not finish the activity; back reaches native
       * code as key 18 through the key handlers instead.
       */
      public void onBackPressed() {
         }
   
      boolean EventReturn = false;
      public int KEY_TYPE = KY_UP;
   
      /**
       * Consumes any touch that no view handled, without forwarding it to native code.
       */
      public boolean onTouchEvent( MotionEvent event ) {
         return true;
        }
   
      public void loadLibrary() {
        }
   
      EditText native_editText;
      ListView listview;
      
      @Override
        public void onItemClick( AdapterView<?> parent , View view , int position , long id ) {
         // Forwards the tapped list row's position as event code 19.
         native_event( 19, position, 0 );
        }
   
      public void lockBitmap() {
        }
   
      public void unLockBitmap() {
        }
   
      boolean loop;//子线程循环 标志
      int run_mode;
      alistener al;
   
      void N2J_unZip( String path , String camroot ){
         if( !camroot.startsWith( "assets://" ) ){
            new zipThread( eventhandler , path , camroot ).start();
          }else{
             N2J_unZipAssets( path , camroot.substring( 9 ) );
            }
        }
      
      /**
       * Runs on the caller's thread and reports the result as event 30: second argument 0 on
       * success, -1 if extraction threw an IOException.
       */
      void N2J_unZipAssets( String path , String camroot ){
         try {
            UnzipAssets.unZip( this , path , camroot ,
                    true );
            native_event( 30 , 0 , 0 );
          }
         catch ( IOException e ) {
            native_event( 30 , -1 , 0 );
          }
        }
      
      /**
       * Returns wall-clock milliseconds since the epoch from currentTimeMillis.
       */
      public long N2J_getUptime( ) {
         return System.currentTimeMillis();
        }
      
      /**
       * Toggled through setOnKey; only onKeyDown reads it.
       */
      boolean onEvent = true;
   
     AssetManager native_assetsmanager;
      
      public void onCreate( Bundle savedInstanceState ) {
         super.onCreate( savedInstanceState );
         loadLibrary();
         Log.e( TAG, "onCreate" );
         getWindowManager().getDefaultDisplay();
         
         run_activity = this;
         
         Log.e( TAG, "native_create" );
         
         // The asset manager is handed to native code before native_create, so native setup can
         // already read packaged assets.
         native_assetsmanager = getAssets(); //获取assets资源管理器
         native_setAssetManager(native_assetsmanager); 
         native_create();

         
         Log.e( TAG, "检测成功" );
         viewhandler = new viewHandler( this );
         String str_RUN_NAME = null;
         String mk_logo = null;
         readMk readmk = null;
         //当前和关联均为NUll时启动本地的Android.mk  
         Uri uri_run = null;
         // A data URI in the launching intent sets the run path. Without one, EmuPath.RUN_NAME
         // keeps whatever static value it already had, which picks between the two branches below.
         Intent intent_run = getIntent();
         if ( intent_run != null ) {
            uri_run = intent_run.getData();
            if ( uri_run != null ) {
               str_RUN_NAME = uri_run.getPath();
               EmuPath.RUN_NAME = str_RUN_NAME;
              }
           }
         Log.e( "runActivity ", EmuPath.RUN_NAME );
         
         // With a run path, a project Android.mk is read if present. A .c or .C path runs
         // directly. Otherwise LOCAL_SRC_FILES is resolved against the run path's directory, for
         // example /dir/proj/Android.mk with main.c gives /dir/proj/main.c; if that entry is
         // missing, the run path itself is used.
         if ( EmuPath.RUN_NAME != null ) {//当前文件不为Null可启动当前文件  没关联 
            EmuPath.load();
            EmuPath.createDir();//创建目录
            String mk_file = EmuPath.getProjectText( "Android.mk" );//获取工程mk
            if ( mk_file != null ) {
               readmk = new readMk( mk_file );
               mk_logo = readmk.get( "LOGO" );
              }
            
            if ( EmuPath.RUN_NAME.endsWith( ".c" ) || EmuPath.RUN_NAME.endsWith( ".C" ) ) {//启动当前文件并且没关联 
               native_setRunC( EmuPath.RUN_NAME );
              }
            else { //当启动工程mk 
               str_RUN_NAME = null;
               if ( mk_file != null ) {
                  readmk = new readMk( mk_file );
                  str_RUN_NAME = readmk.get( "LOCAL_SRC_FILES" ); //获取启动文件名称
                  mk_logo = readmk.get( "LOGO" );
                 }
               if ( str_RUN_NAME != null ) {
                  native_setRunC( new File( EmuPath.RUN_NAME ).getParent() + "/" + str_RUN_NAME );
                  Log.e( TAG, "读取Android.mk " + str_RUN_NAME );
                 }
               else {//启动当前文件
                  Log.e( TAG, "手机c运行当前文件 " + EmuPath.RUN_NAME );
                  native_setRunC( EmuPath.RUN_NAME );  
                 }
              }
           }
         else { //当前和关联均为NUll时启动本地的Android.mk  启动Assets文件
            // With no run path, the Android.mk packaged in assets decides the source.
            // LOCAL_SRC_FILES is passed to native code as written, without a directory prefix, and
            // is passed even when it is null.
            EmuPath.load();
            EmuPath.createDir();//创建目录
            String mk_file = XL.getTextFromAssets( this , "Android.mk" );
            readmk = new readMk( mk_file );
            str_RUN_NAME = readmk.get( "LOCAL_SRC_FILES" );
            mk_logo = readmk.get( "LOGO" );
            Log.e( TAG, "启动运行器......" );
            if ( str_RUN_NAME != null  ) {//没被关联过可以生效并且存在
               native_setRunC( str_RUN_NAME );
               Log.e( TAG, "读取文件成功，运行c文件 " + EmuPath.RUN_NAME );
              }
            else {//没读取到
               Log.e( TAG, "读取文件名失败，初始化"+str_RUN_NAME );
               native_setRunC( str_RUN_NAME );  
              }
           }
         
         // The SD and working directories are passed only after the run file is set, once
         // EmuPath.load has filled them.
         native_setSDPath( EmuPath.SD_PATH );
         native_setWorkPath( EmuPath.ROOT_DIR );
         Log.e( TAG, "设置sd卡成功" );
         
         // readmk is non-null whenever an Android.mk was parsed in either branch, including the
         // direct .c case when a project mk exists.
         if ( readmk != null) {//尝试分析加载 
            runMk( readmk );
           }
         
        // The layout is inflated only after native code is configured; the ids used here must
        // exist in R.layout.run, and run_view must be an initView.
        setContentView( R.layout.run );
         framelayout = (FrameLayout) findViewById( R.id.run_framelayout);
         mainlayout = (AbsoluteLayout) findViewById( R.id.run_abslayout);
         xl_mrcView = (initView) findViewById( R.id.run_view );
         xl_view = new anView( this , framelayout );
         
         xl_audio = new Audio( this );
         xl_graphics = new an_bitmap();
         xl_fileview = new fileView();  // 创建资源管理器
         // A LOGO entry from Android.mk is shown at startup; which of the two anView calls is used
         // depends on whether a run path was set.
         if( mk_logo != null ) {
             if ( EmuPath.RUN_NAME!= null )
                xl_view.c_setContextView( mk_logo );
             else
                xl_view.setContextView( mk_logo );
           }
         Log.e( TAG, "加载组件" );
         // Helpers are handed to native code in this order: sound, view, Android, then initView.
         // xl_mrcView is bound to the activity before native_mrcCreate receives it.
         native_soundCreate( xl_audio ); //SOUND创建
         Log.e( TAG, "soundCreate" );
         
         native_viewCreate( xl_view ); //viewcreate
         Log.e( TAG, "viewCreate" );
         
         xl_mrcView.setActivity( this );  // 视图与活动绑定  
         Log.e( TAG, "addView InitView" );
         
         xl_android = new Android( this , mainlayout );
         
         native_androidCreate( xl_android );
         Log.e( TAG, "androidCreate" );
         
         native_mrcCreate( xl_mrcView ); 
         
         // Created last; N2J_unZip passes it to zipThread, so unzip calls must come after
         // onCreate.
         eventhandler = new eventHandler( this );
         Log.e( TAG, "setContentCreate" );
         }//onCreate
   
     
   
      /**
       * Detaches mainlayout from framelayout before making it the content view, because a view
       * that still has a parent cannot be set as content.
       */
      public void loadVideo() {
     
      framelayout.removeView( mainlayout );
      setContentView( mainlayout );
        }
      
      /**
       * Undoes loadVideo. It empties mainlayout, and if run_view is no longer in the content
       * hierarchy it restores framelayout and reattaches mainlayout when missing, so mainlayout is
       * never added twice.
       */
      public void drawMrcView() {
     
          mainlayout.removeAllViews();
          if ( ( findViewById( R.id.run_view ) == null ) ) {
             
             setContentView( framelayout );
             if ( findViewById( mainlayout.getId() ) == null ) {
              
                framelayout.addView( mainlayout );
               }
             
             
            }
           }
   
      /**
       * Both hooks return 0 without calling native code; onPause and onResume call them around the
       * platform callbacks.
       */
      public int pause() {
         return 0;
        }
   
      public int resume( ) {
         Log.e( TAG, "resume" );
         return 0;
        }
   
      /**
       * xl_android is created in onCreate, so this must not run earlier.
       */
      public void setScreen( EmuScreen screen ) {
         this.screen = screen;
         xl_android.setScreen( screen );
        }
   
      @Override
        protected void onPause() {
         Log.e( TAG, "onPause" );
         pause();
         super.onPause();
        }
   
      @Override
        protected void onResume() {
         Log.e( TAG, "onResume" );
         if ( isresume )
            resume();
         isresume = true;
         super.onResume();
        }
   
      @Override
        protected void onDestroy() {
         Log.e( TAG, "onDestory" );
         native_destroy();
         Log.e( TAG, "退出成功" );
         super.onDestroy();
        }
   
      /**
       * The request code for the image picker. onActivityResult forwards every result, including
       * this one and REQUEST_EX, to xl_fileview.
       */
      private static final int IMAGE_SELECT = 2000;
   
      public void open_img() {
         //系统自带的控件打开图片
         Intent intent_pick = new Intent( Intent.ACTION_PICK , MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
         startActivityForResult( intent_pick , IMAGE_SELECT );
        }
   
      public ClassLoader loadDex( String path ) {
         if ( path.startsWith( "assets://" ) ) {
            String name = path.substring( 9 );
            String cache_path = getCacheDir() + File.separator + name;
            if ( EmuPath.RUN_NAME != null ) {
               path = EmuPath.getAssetsPath() + File.separator + name;
              }
            else {
               // 从assets复制到缓存目录
               try {
                  InputStream input = getAssets().open( name );
                  FileOutputStream output = new FileOutputStream( new File( cache_path ) );
                  byte[] buffer = new byte[1024];
                  int read;
                  while ( ( read = input.read( buffer ) ) != -1 ) {
                     output.write( buffer, 0, read );
                    }
                  input.close();
                  output.flush();
                  output.close();
                }
               catch ( IOException e ) {
                }
               path = cache_path;
              }
           }
         try {
            Log.e( "runActivity", path );
            // The app's native library directory lets loaded classes find .so files, and the app
            // class loader is the parent, so classes from this app resolve to the same types.
            return new PathClassLoader( path, getApplicationInfo().nativeLibraryDir, getClassLoader() );
          }
         catch ( Exception e ) {
            return null;
          }
        }
   
      /**
       * Subclasses of View are built through their (Context) constructor with this activity; other
       * classes through their public no-argument constructor. A View class without a (Context)
       * constructor leaves object null, and any load or access failure also returns null.
       */
      public Object loadClass(ClassLoader classloader, String str_class) {
    	  Log.e("runActivity", "loadClass:"+str_class);
          View v;
          dexClass ne = new dexClass(){
	          @Override
	          public void run(Context c) {
	          }

			@Override
			public String putString(String s) {
				return null;
			}
          };
          Object object = null;
          v = new View(this);
          try {
              Class<?> cls = classloader.loadClass(str_class);

              
                  if (View.class.isAssignableFrom(cls)) {
                      Class<?>[] types = new Class[]{Context.class};

                      Object[] args = new Object[]{this};
                      
                      try {  
                          Constructor<?> constructor = cls.getConstructor(types);
                          object = constructor.newInstance(args);
                      } catch (Exception e) {  
                          e.printStackTrace();  
                      }  
                  }else{
                   object = cls.newInstance();
                  }

              return object;
              
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
          } catch (InstantiationException e) {
              e.printStackTrace();
          } catch (IllegalAccessException e) {
              e.printStackTrace();
          }
          return null;
      }
      /**
       * Views are returned as null without being run. A dexClass is run with this activity as its
       * Context and returned; any other object gives null.
       */
      public Object runClass( Object obj ) {
          if ( obj instanceof View )
              return null;
          if ( obj instanceof dexClass ){
              dexClass ne = (dexClass) obj;
              ne.run(this);
        	  return ne;
          }
      return null;  
    }

    /**
     * A non-null obj must be a dexClass and handles the string itself. With null, the value is a
     * space-separated command whose first word selects the action, for example "shareText a b"
     * calls ShareTool.shareText(this, "a", "b"). Query commands return a string; share and
     * status-bar commands act and then fall through to null. Commands that read v[1] or v[2] need
     * that many words.
     */
    public String dex_putString( Object obj, String value ){
    	if( obj != null )
    		return ((dexClass)obj).putString(value);
    	else{
    		String v[] = value.split(" ");
    		if( v.length > 0 ){
    			if( v[0].equals("imei") )
    				return Tool.getImei(this);
    			if( v[0].equals("imsi") )
    				return Tool.getImsi(this);
    			if( v[0].equals("sdcard") )
    			    return EmuPath.getSDPath();

    			if( v[0].equals("shareText") )
    				ShareTool.shareText(this, v[1], v[2]);
    			if( v[0].equals("shareImage") )
    				ShareTool.shareSingleImage(this, v[1], v[2]);
    			if( v[0].equals("shareFile") )
    				ShareTool.shareFile(this, v[1], v[2]);
    			if( v[0].equals("statusBarHeight") )
    				return ViewTool.getStatusBarHeight(this) + "";
    			if( v[0].equals("setStatusBarColor") )
    				ViewTool.setStatusBarColor(getWindow(), anView.getColor(v[1]));
    			
    			if( v[0].equals("SDK_INT") )
    				return android.os.Build.VERSION.SDK_INT + "";
    			if( v[0].equals("CPU_ABI") )
    				return android.os.Build.CPU_ABI + "";
    		}
    	}
        return null;
        
    }

    
    
      /**
       * The isFinishing check makes repeated exit requests finish the activity only once.
       */
      void N2J_exit( ) {
         Log.e( TAG, "运行器退出" ); 
    	  if ( !run_activity.isFinishing() )
            run_activity.finish();
        }
      
      /**
       * Each call replaces native_editText, and N2J_getEditText reads whichever field was created
       * last. A positive edit_length caps the input length. edit_type 1 selects digits, 2 hidden
       * password text, 3 and 4 signed-number flags, and any other value multi-line text.
       */
      void N2J_editDialog( String str_title , String str_message ,int edit_type , int edit_length ) {
         AlertDialog.Builder builder = new AlertDialog.Builder( run_activity );
         native_editText = new EditText( this );
         native_editText.setText( str_message );
         if( edit_length > 0 )
        	 native_editText.setFilters(
        			new InputFilter[] { new InputFilter.LengthFilter(edit_length)});
         switch( edit_type ){
         case 1:
        	 native_editText.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        	 break;
         case 2:
        	 native_editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	 break;
         case 3:
        	 native_editText.setInputType( InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_TEXT_FLAG_MULTI_LINE );
        	 break;
         case 4:
        	 native_editText.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        	 break;
        	 default:
        	 native_editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
         }
         
         builder.setTitle( str_title );
         builder.setView( native_editText );
         
         // The dialog is not cancelable, so back or an outside touch cannot close it; native code
         // learns the outcome only through these two MR_DIALOG events.
         builder.setPositiveButton( "确定" , new DialogInterface.OnClickListener() {
        	 @Override
            public void onClick( DialogInterface dialog , int which ) {
               native_event( MR_DIALOG , DLG_OK , 0 );
              }
           } );
         
         builder.setNegativeButton( "取消" ,
            	         new DialogInterface.OnClickListener() {
            	           
            	            @Override
            	            public void onClick( DialogInterface dialog , int which ) {
            	               native_event( MR_DIALOG , DLG_CANCEL , 0 );
            	              }
            	           } ).setCancelable( false ).show();
      }
   
      /**
       * operate 0 adds only the accept button, 1 adds both, 2 only the refuse button. Any other
       * value adds no button, and since the dialog is not cancelable, it then stays on screen.
       */
      public void N2J_showDialog( String str_title , String str_message , int operate ) {
         AlertDialog.Builder builder = new AlertDialog.Builder( this );
         builder.setTitle( str_title );
         builder.setMessage( str_message );
         if ( ( operate == DLG_OK ) || ( operate == DLG_OK + DLG_CANCEL ) )
            builder.setPositiveButton( R.string.accept , new DialogInterface.OnClickListener() {
               @Override
               public void onClick( DialogInterface dialog , int which ) {
                  native_event( MR_DIALOG , DLG_OK , 0 );
                 }
              } );
         if ( ( operate == DLG_CANCEL + DLG_CANCEL ) || ( operate == DLG_OK + DLG_CANCEL ) )
            builder.setNegativeButton( R.string.refused , new DialogInterface.OnClickListener() {
               @Override
               public void onClick( DialogInterface dialog , int which ) {
                  native_event( MR_DIALOG , DLG_CANCEL , 0 );
                 }
              } ).create();
         builder.setCancelable( false );
         builder.show();
        }
   
      /**
       * Button logic is the same as N2J_showDialog: operate 0, 1 or 2 picks accept, both or
       * refuse, and each press sends an MR_DIALOG event.
       */
      public void N2J_textDialog( String str_title , String str_message , int operate ) {
         AlertDialog.Builder builder = new AlertDialog.Builder( this );
         builder.setTitle( str_title );
         builder.setMessage( str_message );
         if ( ( operate == DLG_OK ) || ( operate == DLG_OK + DLG_CANCEL ) )
            builder.setPositiveButton( R.string.accept , new DialogInterface.OnClickListener() {
               @Override
               public void onClick( DialogInterface dialog , int which ) {
                  native_event( MR_DIALOG , DLG_OK , 0 );
                 }
              } );
         if ( ( operate == DLG_CANCEL + DLG_CANCEL ) || ( operate == DLG_OK + DLG_CANCEL ) )
            builder.setNegativeButton( R.string.refused , new DialogInterface.OnClickListener() {
               @Override
               public void onClick( DialogInterface dialog , int which ) {
                  native_event( MR_DIALOG , DLG_CANCEL , 0 );
                 }
              } ).create();
         builder.setCancelable( false );
         builder.show();
        }
      
      /**
       * N2J_editDialog must have run first; otherwise native_editText is null.
       */
      String N2J_getEditText() {
         return native_editText.getText().toString(); 
        }
      
      int N2J_getNetworkType( ) {
         return xl_network.getNetworkType( this );
        }
   
      int N2J_getNetworkID( ) {
         return xl_network.getNetworkID( this );
        }
   
      /**
       * If no app can handle the address, startActivity throws and the user sees a toast instead
       * of a crash.
       */
      void N2J_wap( String wap ) {
         Intent intent = new Intent();
         intent.setAction( Intent.ACTION_VIEW );
         Uri content_url = Uri.parse( wap );
         intent.setData( content_url );
         try {
            run_activity.startActivity( intent );
          }
         catch ( Exception e ) {
            Toast.makeText( this , "请下载网页浏览器" , Toast.LENGTH_SHORT ).show();
          }
        }
      
      //发送短信 
      public int N2J_sendSms( String phone , String content , int type ) {
          // Both PendingIntents use request code 0 and are reused for every part of a long
          // message.
          SmsManager smanager = SmsManager.getDefault();
          //发送短信的行为
          Intent sentIntent = new Intent( "SENT_SMS_ACTION" );
          PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, sentIntent, 0);

          //短信送达的行为
          Intent deliIntent = new Intent( "DELIVERED_SMS_ACTION" );
          PendingIntent deliPI = PendingIntent.getBroadcast(this, 0, deliIntent, 0);

          // Bit 3 of type (value 8) suppresses the toast: type 8 gives (8>>3)&1 = 1, so nothing is
          // shown, while type 0 shows it.
          if( ((type>>3) & 1) == 0 )
        	  xl_android.N2J_toast( "正在发送短信" , Toast.LENGTH_SHORT );
          
          // Text over 70 characters is split with divideMessage and each part is sent on its own,
          // returning -1; shorter text is sent once and returns 0.
          if( content.length() > 70 ) {
              ArrayList<String> msgs = smanager.divideMessage( content );
              for( String str : msgs )
                   smanager.sendTextMessage( phone, null , str, sentPI, deliPI );
               return -1;
                  }
          smanager.sendTextMessage( phone, null , content, sentPI, deliPI );
          
          return 0;
      }
   
      fileView xl_fileview;
     
      /**
       * These N2J_file methods delegate to the fileView created in onCreate, so they need onCreate
       * to have run.
       */
      int N2J_fileInit( int flag ) {
         return xl_fileview.init( flag );
        }
   
      int N2J_fileSetType( String str_type , int color_mode ) {
         return xl_fileview.setType( str_type , color_mode );
        }
   
      int N2J_fileBeginView( String title , String upper_path ) {
         Log.e( "N2J_fileBeginView" , Str.sprintf( "homepath=%s;filepath=%s" , title, upper_path ) ); 
         return xl_fileview.beginView( this , title, upper_path );
        }
   
      String N2J_fileGetPath( ) {
         Log.e( "N2J_fileGetPath" , xl_fileview.getPath() );
         return xl_fileview.getPath(); 
        }
   
      int N2J_fileEnd( ) {
         return xl_fileview.endView();
        }
   
      private int REQUEST_EX = 1;
      
      /**
       * Opens FileListView with a title, a home path and the project directory. The chosen result
       * arrives in onActivityResult under REQUEST_EX and goes to xl_fileview.
       */
      void openfilelist() {      //打开后获取文件路径
         Intent intent = new Intent();
         intent.putExtra( "explorer_title" , getString( R.string.filetitle ) );  //文件浏览界面头文件命名
         intent.putExtra( "homepath" , EmuPath.getMythroadPath() );
         intent.putExtra( "filepath" , EmuPath.getProjectDir() );     //工程路径
         intent.setClass( this , FileListView.class );
         startActivityForResult( intent , REQUEST_EX );  //文件选择完成后返回路径保存
        }
   
      @Override
        protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
         xl_fileview.onActivityResult( requestCode , resultCode , data );
        }
   
      @Override
        public void setOnKey( boolean onEvent ) {
         this.onEvent = onEvent;
        }
   
      @Override
        public void setTitle( CharSequence title ) {
         super.setTitle( title );
        }

        /**
         * Each call returns a new RunTime bound to this activity; N2J_startTime then starts it on
         * the handler created with the activity.
         */
        private RunTime N2J_createTime( ) {
         return new RunTime(this);
        }
        
        void N2J_startTime(RunTime runtime,int time) {
				runtime.start(handler,time);
        }
   
       void N2J_stopTimer( TimerTask time ) {
        }
       
       void N2J_timerStop( TimerTask time ) {
        }
       
       public int exitApp() {
          return 0;
        }
       
       private String getProjectPath() {
    	   return EmuPath.getProjectPath() ; 
       }
        //获得根路径
        String getAssetsPath() {
       return EmuPath.getAssetsPath() ;
        }
       
        private String getProjectDir() {
           return EmuPath.getProjectDir() ; 
          }

    /**
     * Mode values for N2J_lcdLong.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;
    
       Android xl_android;
       an_bitmap xl_graphics;
       Audio xl_audio;
       initView xl_mrcView;
       anView xl_view;
       NetWork xl_network; //网络
       eventHandler eventhandler;
       Sensor motionsensor;
       SensorManager motionsensor_manager;
      
      /**
       * Gets the sensor service and default accelerometer and creates the listener, but registers
       * nothing; N2J_motionSensorStart does that. This must run before Start, Stop or PowerOff,
       * which all use motionsensor_manager and al.
       */
      public void N2J_motionSensorPowerOn() {
               motionsensor_manager = (SensorManager) getSystemService( Context.SENSOR_SERVICE );
              
              motionsensor = motionsensor_manager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
              al = new alistener();
        }
      /**
       * Unregisters al from every sensor and clears motionsensor, so getMax needs another Start
       * before it can be used again.
       */
      public void  N2J_motionSensorPowerOff() {
              motionsensor_manager.unregisterListener( al );
              motionsensor = null;
        }
      
      /**
       * Unregisters only from the current sensor, leaving other registrations of al in place.
       */
      public void N2J_motionSensorStop() {
              motionsensor_manager.unregisterListener( al, motionsensor );
        }

      /**
       * type is a Sensor.TYPE_ constant and replaces motionsensor. Readings arrive at the UI rate
       * through alistener, and the method always returns true.
       */
      public boolean N2J_motionSensorStart( int type ) {//运动开始
          motionsensor = motionsensor_manager.getDefaultSensor( type );
          motionsensor_manager.registerListener( al, motionsensor,
          SensorManager.SENSOR_DELAY_UI );
          
          return true;
        }
   
      
      public native void vm_motion( int type , int x , int y , int z );

      /**
       * Scales each axis by 64 and truncates toward zero: 9.81 gives 627 (from 627.84) and -0.5
       * gives -32. The sensor type is passed along so native code can tell which sensor produced
       * the reading.
       */
      class alistener implements SensorEventListener {
         @Override
         public void onSensorChanged( SensorEvent event ) {
              int x = (int) (event.values[0] * 64);
              int y = (int) (event.values[1] * 64);
              int z = (int) (event.values[2] * 64);
              vm_motion(event.sensor.getType(), x, y, z);
        }
        public void onAccuracyChanged( Sensor sensor, int i ) {
        }
        }
   
      class editF implements View.OnFocusChangeListener {
         @Override
         public void onFocusChange( View view , boolean hasFocus ) {
          }
        }
   
      /**
       * mode 1 keeps the screen on, 0 clears that flag, and any other value leaves the window
       * unchanged.
       */
      void N2J_lcdLong( int mode ) {
         if ( mode == TRUE )
            run_activity.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
         else if ( mode == FALSE )
            run_activity.getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        }
}
