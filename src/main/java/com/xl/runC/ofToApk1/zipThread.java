/*
 * Unzips a file on a background thread through ZipUtils.unZipFile and posts a message with what 30
 * to the handler, with arg1 0 on success or -1 after an IOException.
 */
package com.xl.runC.ofToApk1;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

public class zipThread extends Thread {
	Handler handler;
	File file;
	String path;
	int type = 0;
	runActivity activity;

	public zipThread(Handler handler,String inputpath,String outpath) {
		super();
		this.handler=handler;
		this.file=new File(inputpath);
		this.path=outpath;
	}
	
	public void run() {
		Message mess = new Message();
		mess.what = 30;
		try {
			ZipUtils.unZipFile(file, path);
			mess.arg1=0;
		} catch (IOException e) {
			mess.arg1=-1;
		}
		handler.sendMessage(mess);
	}
}
