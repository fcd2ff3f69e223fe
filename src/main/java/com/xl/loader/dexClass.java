package com.xl.loader;

import android.content.Context;

/**
 * dex加载接口类
 */
public interface dexClass {
	/**
	 * 加载入口
	 * @param context 程序上下文
	 */
	void run(Context context);

	/**
	 * @param string 字符串
	 */
	String putString(String string);
}
