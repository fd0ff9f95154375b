/*
 * debug-blocker: the runtime-protection library's native side of DebugBlocker.
 * c(key, method) starts a watcher thread that looks for a tracer on this process (TracerPid in
 * /proc/self/status) and, when one appears, calls the given static method (DebugBlocker.a), which
 * notifies the listener. It returns the key as an unsigned 32-bit value.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static JavaVM *vm;
static jclass blocker;
static jmethodID on_attack;
static int watching;

static int tracer_pid(void) {
    char line[256];
    int pid = 0;
    FILE *status = fopen("/proc/self/status", "r");
    if (status == NULL) {
        return 0;
    }
    while (fgets(line, sizeof line, status) != NULL) {
        if (strncmp(line, "TracerPid:", 10) == 0) {
            sscanf(line + 10, "%d", &pid);
            break;
        }
    }
    fclose(status);
    return pid;
}

static void *watch(void *unused) {
    JNIEnv *env;
    while (tracer_pid() == 0) {
        usleep(200 * 1000);
    }
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) == JNI_OK) {
        (*env)->CallStaticVoidMethod(env, blocker, on_attack);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
        (*vm)->DetachCurrentThread(vm);
    }
    watching = 0;
    return NULL;
}

JNIEXPORT jlong JNICALL
Java_com_jalvetro_dexguard_runtime_detection_DebugBlocker_c(JNIEnv *env, jclass clazz, jint key, jobject method) {
    pthread_t thread;
    if (!watching) {
        (*env)->GetJavaVM(env, &vm);
        if (blocker == NULL) {
            blocker = (*env)->NewGlobalRef(env, clazz);
        }
        on_attack = (*env)->FromReflectedMethod(env, method);
        watching = 1;
        if (pthread_create(&thread, NULL, watch, NULL) == 0) {
            pthread_detach(thread);
        } else {
            watching = 0;
        }
    }
    return (jlong) (unsigned int) key;
}
