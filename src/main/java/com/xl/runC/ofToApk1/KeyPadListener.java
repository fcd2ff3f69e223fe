/*
 * Declares callbacks that receive a key code on press and release.
 */
package com.xl.runC.ofToApk1;

public interface KeyPadListener {
	public abstract void onKeyDown(int key);
	public abstract void onKeyUp(int key);
}
