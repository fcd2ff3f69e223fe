/*
 * Parses "key:=value" lines into maplist with a character state machine. A key starts at a letter
 * and ends at ':', and '=' must follow at once or the key is dropped. Spaces before the value are
 * skipped, and the value runs to the end of the line. A '#' met before a key starts skips to the
 * next newline. For example, "name := Foo \n" stores name→Foo, and a repeated key keeps its last
 * value.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;

import java.util.HashMap;

public class readMk {
	Activity activity;

	public readMk(String param) {
		if (param == null) {
			return;
		}
		char[] p = param.toCharArray();
		String key = "", value = "";
		int t = 0, ss = 0, i;

		for (i = 0; i < p.length; i++) {
			char c = p[i];
			switch (ss) {
			case 0:
				if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
					t = i;
					ss = 1;
				} else if (c == '#') {
					ss = 100;
				}
				break;
			case 1:
				if (c == ':') {
					key = getText(new String(p, t, i - t));
					ss = 2;
				}
				break;
			case 2:
				if (c == '=')
					ss = 3;
				else
					ss = 0;
				break;
			case 3:
				// An empty value drops the key instead of taking the next line.
				if (c == '\n' || c == '\r') {
					ss = 0;
				} else if (c != ' ' || c >= 'A' && c <= 'Z') {
					ss = 4;
					t = i;
				}
				break;
			case 4:
				if (c == '\n' || c == '\r' || i == p.length - 1) {
					if (c == '\n' || c == '\r') {
						value = new String(p, t, i - t);
					} else {
						value = new String(p, t, p.length - t);
					}
					value = getText(value);
					maplist.put(key, value);
					ss = 0;
				}
				break;
			case 100:
				if (c == '\n') {
					ss = 0;
				}
				break;
			default:
				break;
			}
		}
		// a one-character value on the last line, without a newline
		if (ss == 4) {
			maplist.put(key, getText(new String(p, t, p.length - t)));
		}

	}

	HashMap<String, String> maplist = new HashMap<String, String>();

	public String get(String key) {
		return maplist.get(key);
	}

	public HashMap<String, String> getHashMap() {
		return maplist;
	}

	/**
	 * Cuts trailing spaces only, so "ab  " becomes "ab"; a string of spaces alone comes back
	 * unchanged.
	 */
	private static String getText(String s) {
		char c;
		for (int i = s.length() - 1; i >= 0; i--) {
			c = s.charAt(i);
			if (c != ' ') {
				return s.substring(0, i + 1);
			}
		}
		return s;
	}
}
