/*
 * Builds the emulator's workspace paths by joining the static fields SD_PATH, ROOT_DIR and a
 * sub-path, so every caller shares one global path state. load() fills any null fields with
 * defaults and marks the state loaded; getMythroadPath and getfulfilename call it on first use,
 * but getTempPath does not. Project paths come from the parent folder of RUN_NAME, so RUN_NAME
 * must be set before getProjectPath, getAssetsPath or getProjectText run.
 */
package com.xl.runC.ofToApk1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmuPath {

    public static String FILENAME = "temp.c";
    public static String PROJECT_DIR = "C";
    public static String PRINT = "print.txt";
    public static String RUN_NAME;
    public static String APP_DIR = "opmrcc/";
    static String OLD_ROOT_DIR = "mythroad/";
    public static boolean isTcc = true;
    public static String ROOT_DIR = "mythroad/";
    static String OLD_SD_PATH = "mnt/sdcard/";
    public static String SD_PATH;
    public static boolean isLoad;
    /**
     * Creates the project folder only when all three path parts are set, but always tries the temp
     * and APP_DIR folders. With SD_PATH "/sdcard/" and the defaults, it makes
     * "/sdcard/mythroad/C", "/sdcard/mythroad/temp" and "/sdcard/mythroad/opmrcc/". The temp path
     * is built before getfulfilename triggers load().
     */
    public static void createDir( ){
        if (SD_PATH != null && ROOT_DIR != null && PROJECT_DIR != null) {
            File dir = new File(SD_PATH + ROOT_DIR + PROJECT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        File tmpFile = new File(getTempPath());
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        tmpFile = new File(getfulfilename(APP_DIR));
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
    }
    /**
     * Replaces only fields that are null, except FILENAME, which is always reset. The "/" added to
     * SD_PATH lets later joins such as SD_PATH + ROOT_DIR produce a valid path.
     */
    public static void load() {
        if (PROJECT_DIR == null) {
            PROJECT_DIR = "C";
        }
        FILENAME = "temp.c";
        if (SD_PATH == null) {
            SD_PATH = getSDPath();
            SD_PATH = SD_PATH + "/";
        }
        if (ROOT_DIR == null) {
            ROOT_DIR = "mythroad/";
        }
        isLoad = true;
    }

    /**
     * Reports whether every field the path getters join together is set.
     */
    public static boolean inspect(){
        return SD_PATH != null && ROOT_DIR != null && PROJECT_DIR != null && FILENAME != null;
    }

    /**
     * Returns the external storage root when it is mounted, otherwise null.
     */
    public static String getSDPath() {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) { 
            File sdDir = android.os.Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        return null;
    }

    /**
     * Runs the "mount" command and keeps the mount point of each line that mentions extSdCard, if
     * that point is a directory. Any exception ends the scan and returns the paths found so far.
     */
    public List<String> getExtSDCardPath() {  
	    List<String> lResult = new ArrayList<String>();  
	    try {                       
	    	Runtime rt = Runtime.getRuntime();  
	    	Process proc = rt.exec("mount");  
     		InputStream is = proc.getInputStream();  
     		InputStreamReader isr = new InputStreamReader(is);  
     		String line;  
     		BufferedReader br = new BufferedReader(isr);  
     		while ((line = br.readLine()) != null) {  
     			if (!line.contains("extSdCard"))  
     				continue;  
	            String [] arr = line.split(" ");  
	             // Takes the second space-separated field, so "/dev/block/vold/179:1
	             // /mnt/extSdCard vfat" gives "/mnt/extSdCard".
	             String path = arr[1];  
	             File file = new File(path);  
     			if (file.isDirectory()) {  
     				lResult.add(path);  
     			}
     		}  
     		isr.close();  
     		} catch (Exception e) {}  
     	return lResult;  
    }
    public static void setSDPath(String sdPath) {
        SD_PATH = sdPath;
        }

    /**
     * Runs load() on first use so that the default parts are in place before joining.
     */
    public static String getMythroadPath() {
        if (!isLoad) {
            load();
        }
        return SD_PATH + ROOT_DIR;
    }
    public static String getfulfilename(String apppath){
        if (!isLoad) {
            load();
        }
        return SD_PATH + ROOT_DIR + apppath;
    }


    public static String getProjectDir(){
        return PROJECT_DIR;
    }

    public static String getProjectPath() {
        // This is the folder that holds the file named by RUN_NAME.
        return new File(RUN_NAME).getParent();
    }
    public static String getAssetsPath(){
        return  new File(RUN_NAME).getParent() + File.separator + "assets";
    }

    public static String getTempPath(){
        return SD_PATH + ROOT_DIR + "temp";
    }

    public static void setRootDir(String rt){
          ROOT_DIR = rt;
    }
    public static String getRootDir(){
        return ROOT_DIR;
    }
    /**
     * Reads the named file from the same folder as RUN_NAME and decodes it as UTF-8. It returns
     * null when the file is not a regular file or when reading fails.
     */
    public static String getProjectText(String mainCFileName){
        File projectFile = new File( new File(RUN_NAME).getParent() + File.separator + mainCFileName);
        if(projectFile.isFile() == false){
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(projectFile);
            // The buffer size comes from available(), and a single read call fills it.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer, 0, length);
            fis.close();
            return  new String(buffer, "UTF-8");
        } catch (IOException e) {
        }
        return  null;
    }

}
