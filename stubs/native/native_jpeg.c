/*
 * Stand-in for the editor's native JPEG library (libnative-jpeg), which no registry serves.
 * RoxSaverJPEG declares three native methods; each one here hands its arguments on to the
 * static method of the same name in NativeJpegStandIn (stubs/, same package), which does the
 * work in Java. Built from source by the Maven build (exec-maven-plugin, gcc) into
 * target/native/libnative-jpeg.so.
 */
#include <jni.h>

#define STAND_IN "ly/img/android/pesdk/backend/operator/rox/saver/NativeJpegStandIn"
#define SAVER_ARGS "(Ljava/lang/Object;Ljava/io/OutputStream;[B"

/* The stand-in class, found through the class loader of the saver that called. */
static jclass standIn(JNIEnv *env, jmethodID *method, const char *name, const char *sig) {
    jclass cls = (*env)->FindClass(env, STAND_IN);
    if (cls == NULL) return NULL;
    *method = (*env)->GetStaticMethodID(env, cls, name, sig);
    return *method == NULL ? NULL : cls;
}

JNIEXPORT void JNICALL Java_ly_img_android_pesdk_backend_operator_rox_saver_RoxSaverJPEG_writeHeader(
        JNIEnv *env, jobject saver, jobject out, jbyteArray buffer,
        jint width, jint height, jint partialWidth, jint partialHeight, jint quality) {
    jmethodID method;
    jclass cls = standIn(env, &method, "writeHeader", SAVER_ARGS "IIIII)V");
    if (cls == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, method, saver, out, buffer,
            width, height, partialWidth, partialHeight, quality);
}

JNIEXPORT void JNICALL Java_ly_img_android_pesdk_backend_operator_rox_saver_RoxSaverJPEG_readChunkInSwappedOrder(
        JNIEnv *env, jobject saver, jobject out, jbyteArray buffer) {
    jmethodID method;
    jclass cls = standIn(env, &method, "readChunkInSwappedOrder", SAVER_ARGS ")V");
    if (cls == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, method, saver, out, buffer);
}

JNIEXPORT void JNICALL Java_ly_img_android_pesdk_backend_operator_rox_saver_RoxSaverJPEG_writeEOF(
        JNIEnv *env, jobject saver, jobject out, jbyteArray buffer) {
    jmethodID method;
    jclass cls = standIn(env, &method, "writeEOF", SAVER_ARGS ")V");
    if (cls == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, method, saver, out, buffer);
}
