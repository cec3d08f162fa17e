/* Stand-in for the game engine's native side: the JNI library "galvera" that GalveraNativeBridge loads.
   Each call answers a plain value made from its arguments; the void calls record themselves in the
   bridge's store (setObject(method, args)) so that a run can read them back. */
#include <jni.h>

#define F(r, n) JNIEXPORT r JNICALL Java_com_galvera_Galvera_communication_GalveraNativeBridge_##n

static jint count(JNIEnv *e, jobjectArray a) { return a ? (*e)->GetArrayLength(e, a) : 0; }

static void record(JNIEnv *e, jclass c, jstring key, jobject value) {
	jmethodID m = (*e)->GetStaticMethodID(e, c, "setObject", "(Ljava/lang/String;Ljava/lang/Object;)V");
	(*e)->CallStaticVoidMethod(e, c, m, key, value);
}

F(jboolean, callStaticBooleanMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return count(e, a) > 0; }
F(jfloat, callStaticFloatMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return (jfloat) count(e, a); }
F(jint, callStaticIntMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return count(e, a); }
F(jlong, callStaticLongMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return (jlong) count(e, a); }
F(jobject, callStaticObjectMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return a; }
F(jstring, callStaticStringMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { return m; }
F(void, callStaticVoidMethodNative)(JNIEnv *e, jclass c, jstring m, jobjectArray a) { record(e, c, m, a); }

F(void, storeKeyChangedEventNative)(JNIEnv *e, jclass c, jstring key, jobject data) {
	jobjectArray a = (*e)->NewObjectArray(e, 2, (*e)->FindClass(e, "java/lang/Object"), NULL);
	(*e)->SetObjectArrayElement(e, a, 0, key);
	(*e)->SetObjectArrayElement(e, a, 1, data);
	record(e, c, (*e)->NewStringUTF(e, "storeKeyChangedEventNative"), a);
}
