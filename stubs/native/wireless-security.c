/*
 * Stand-in for the native library "wireless-security" that MyApplication loads in its static
 * initialiser. The real library can't be had; this one only lets the class load and answers
 * stringFromJNI with no string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_raldador_youzi_MyApplication_stringFromJNI(JNIEnv *env, jclass clazz) {
    return NULL;
}
