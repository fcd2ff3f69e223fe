/*
 * Stand-in for the C engine (libmrc_picoc.so and libmrc_tcc.so) that the APK ships and that is not
 * rebuilt here. It has every native method of runActivity and tccRunActivity under its JNI name;
 * each prints one line to stderr with its name and int/String arguments and returns 0, false or
 * null. It runs no C program.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define F(cls, m) Java_com_xl_runC_ofToApk1_##cls##_##m
#define JENV JNIEnv *env, jobject self

/* prints "class.method(args)": the JNI name less its package, "_1" back to "_" */
static void say(const char *fn, const char *args)
{
	char name[64];
	int n = 0, dot = 0;
	for (const char *p = fn + strlen("Java_com_xl_runC_ofToApk1_"); *p && n < 63; p++) {
		if (*p == '_' && p[1] == '1') {
			name[n++] = '_';
			p++;
		} else if (*p == '_' && !dot) {
			name[n++] = '.';
			dot = 1;
		} else {
			name[n++] = *p;
		}
	}
	name[n] = 0;
	fprintf(stderr, "%s(%s)\n", name, args);
	fflush(stderr);
}

static void sayInts(const char *fn, int n, int a, int b, int c, int d)
{
	char buf[64];
	int v[4] = { a, b, c, d };
	int len = 0;
	for (int i = 0; i < n; i++)
		len += snprintf(buf + len, sizeof buf - len, i ? ", %d" : "%d", v[i]);
	buf[len] = 0;
	say(fn, buf);
}

static void sayString(JNIEnv *env, const char *fn, jstring s)
{
	if (s == NULL) {
		say(fn, "null");
		return;
	}
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	say(fn, c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

#define VOID0(cls, m) JNIEXPORT void JNICALL F(cls, m)(JENV) { say(__func__, ""); }
#define VOIDOBJ(cls, m) JNIEXPORT void JNICALL F(cls, m)(JENV, jobject o) { say(__func__, o ? "object" : "null"); }
#define VOIDSTR(cls, m) JNIEXPORT void JNICALL F(cls, m)(JENV, jstring s) { sayString(env, __func__, s); }
#define ENGINE(cls) \
	VOID0(cls, native_1create) \
	VOID0(cls, native_1init) \
	VOID0(cls, native_1resume) \
	VOID0(cls, native_1pause) \
	VOID0(cls, native_1destroy) \
	VOID0(cls, native_1lockBitmap) \
	VOID0(cls, native_1unLockBitmap) \
	VOIDOBJ(cls, native_1viewCreate) \
	VOIDOBJ(cls, native_1runTimeCD) \
	VOIDOBJ(cls, native_1soundCreate) \
	VOIDOBJ(cls, native_1androidCreate) \
	VOIDOBJ(cls, native_1mrcCreate) \
	VOIDSTR(cls, native_1setRunC) \
	VOIDSTR(cls, native_1setWorkPath) \
	VOIDSTR(cls, native_1setSDPath) \
	JNIEXPORT jint JNICALL F(cls, native_1detection)(JENV) { say(__func__, ""); return 0; } \
	JNIEXPORT void JNICALL F(cls, native_1event)(JENV, jint a, jint b, jint c) { sayInts(__func__, 3, a, b, c, 0); } \
	JNIEXPORT void JNICALL F(cls, native_1getScreen)(JENV, jobject b, jint w, jint h) { sayInts(__func__, 2, w, h, 0, 0); } \
	JNIEXPORT void JNICALL F(cls, vm_1motion)(JENV, jint a, jint b, jint c, jint d) { sayInts(__func__, 4, a, b, c, d); } \
	JNIEXPORT void JNICALL F(cls, native_1setAssetManager)(JNIEnv *env, jclass cls, jobject am) { say(__func__, am ? "object" : "null"); }

ENGINE(runActivity)
ENGINE(tccRunActivity)

JNIEXPORT jboolean JNICALL F(tccRunActivity, native_1isRun)(JENV)
{
	say(__func__, "");
	return JNI_FALSE;
}

JNIEXPORT jstring JNICALL F(tccRunActivity, native_1readSrc)(JENV, jstring path)
{
	sayString(env, __func__, path);
	return NULL;
}
