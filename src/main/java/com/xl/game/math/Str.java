package com.xl.game.math;

/**
 * C-style string helpers.
 */
public class Str {

	// 跳过空白和符号后读取数字, "12dp" 得 12, "abc" 得 0
	public static int atoi(String s) {
		int i = 0;
		int len = s.length();
		while (i < len && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
		boolean neg = false;
		if (i < len && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
			neg = s.charAt(i) == '-';
			i++;
		}
		int n = 0;
		while (i < len && s.charAt(i) >= '0' && s.charAt(i) <= '9') {
			n = n * 10 + (s.charAt(i) - '0');
			i++;
		}
		return neg ? -n : n;
	}

	// s 在 index 处是否以 sub 开头, 越界时为 false
	public static boolean strcmp(String s, int index, String sub) {
		return s.startsWith(sub, index);
	}

	public static String sprintf(String format, Object... args) {
		return String.format(format, args);
	}
}
