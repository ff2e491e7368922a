#include <jni.h>

/* FullImage loads this library in its static block; nothing calls into it. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
