/*
 * Declares getKeyType, a boolean check made on a key code.
 */
package com.xl.runC.ofToApk1;

public interface BaseKeyPad {
	public boolean 	getKeyType(int key_code);
}
