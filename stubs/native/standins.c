/*
 * Stand-in for the app's five native libraries (libDataLib, libNewDataLib, libRCL,
 * libNotification, libCardEmulation), which can't be had. It hides nothing and decodes nothing:
 * every native method the Java classes in ir.velvarex.etc.nativeData declare returns a plain value
 * read from a local settings file, so the app talks to this machine's stand-in server.
 *
 * build.sh compiles this file once per library with -DSTANDIN_<Library>, so each .so exports
 * exactly the native methods its Java class declares.
 *
 * Settings (read on every call, so a test may change them at run time):
 *   etc.native.config  Java system property, or ETC_NATIVE_CONFIG environment variable: the path
 *                      of the settings file. Default: native.properties in the folder this .so
 *                      was loaded from (build.sh writes one there).
 *   etc.server.url     Java system property, or ETC_SERVER_URL environment variable: the stand-in
 *                      server's base address, e.g. http://127.0.0.1:40123/ . It replaces ${server}
 *                      in any value of the file. Default: http://127.0.0.1:8080/
 *   etc.server.tls.url Java system property, or ETC_SERVER_TLS_URL environment variable: the
 *                      stand-in server's TLS address (its certificate is made by build.sh); it
 *                      replaces ${tlsserver}. Default: https://127.0.0.1:8443/
 *
 * The file holds lines "<Library>.<key>=<value>" (# starts a comment). getData(key) and
 * getServiceIp(key) of a library both answer <Library>.<key>; the methods that return an array
 * split the value at '|'. A key the file lacks gives "" (or an empty array).
 * CardEmulation.getAPDU(apdu) answers CardEmulation.<apdu>, else CardEmulation.default.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_SERVER "http://127.0.0.1:8080/"
#define DEFAULT_TLS_SERVER "https://127.0.0.1:8443/"

#if defined(STANDIN_DataLib)
#define LIBRARY "DataLib"
#elif defined(STANDIN_NewDataLib)
#define LIBRARY "NewDataLib"
#elif defined(STANDIN_RCL)
#define LIBRARY "RCL"
#elif defined(STANDIN_Notification)
#define LIBRARY "Notification"
#elif defined(STANDIN_CardEmulation)
#define LIBRARY "CardEmulation"
#else
#error "build with -DSTANDIN_<Library>"
#endif

/* A Java system property (malloc'd), or the environment variable, or NULL. */
static char *setting(JNIEnv *env, const char *property, const char *variable) {
    char *result = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                          "(Ljava/lang/String;)Ljava/lang/String;");
        jstring name = (*env)->NewStringUTF(env, property);
        jstring value = getProperty == NULL ? NULL
                : (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        if (value != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
            if (chars != NULL && chars[0] != '\0') result = strdup(chars);
            if (chars != NULL) (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (result == NULL && getenv(variable) != NULL && getenv(variable)[0] != '\0')
        result = strdup(getenv(variable));
    return result;
}

/* native.properties beside this library. */
static char *default_config(void) {
    Dl_info info;
    if (dladdr((void *) default_config, &info) == 0 || info.dli_fname == NULL) return strdup("native.properties");
    const char *slash = strrchr(info.dli_fname, '/');
    size_t dir = slash == NULL ? 0 : (size_t) (slash - info.dli_fname + 1);
    char *path = malloc(dir + sizeof "native.properties");
    memcpy(path, info.dli_fname, dir);
    strcpy(path + dir, "native.properties");
    return path;
}

static char *trim(char *s) {
    while (*s == ' ' || *s == '\t') s++;
    char *end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) *--end = '\0';
    return s;
}

/* Replaces each token (e.g. "${server}") in value by server (malloc'd result). */
static char *substitute(const char *value, const char *token, const char *server) {
    size_t count = 0, length = strlen(token);
    for (const char *p = strstr(value, token); p != NULL; p = strstr(p + 1, token)) count++;
    char *out = malloc(strlen(value) + count * strlen(server) + 1), *o = out;
    for (const char *p = value; *p;) {
        if (strncmp(p, token, length) == 0) {
            strcpy(o, server);
            o += strlen(server);
            p += length;
        } else {
            *o++ = *p++;
        }
    }
    *o = '\0';
    return out;
}

/* The value of "<LIBRARY>.<key>" in the settings file (malloc'd), or NULL. */
static char *lookup(JNIEnv *env, const char *key) {
    char *config = setting(env, "etc.native.config", "ETC_NATIVE_CONFIG");
    if (config == NULL) config = default_config();
    FILE *file = fopen(config, "r");
    free(config);
    if (file == NULL || key == NULL) {
        if (file != NULL) fclose(file);
        return NULL;
    }
    size_t wanted_length = strlen(LIBRARY) + 1 + strlen(key);
    char *wanted = malloc(wanted_length + 1);
    snprintf(wanted, wanted_length + 1, "%s.%s", LIBRARY, key);
    char *found = NULL, line[8192];
    while (found == NULL && fgets(line, sizeof line, file) != NULL) {
        char *entry = trim(line);
        if (*entry == '#' || *entry == '!' || *entry == '\0') continue;
        char *separator = strpbrk(entry, "=:");
        if (separator == NULL) continue;
        *separator = '\0';
        if (strcmp(trim(entry), wanted) == 0) found = strdup(trim(separator + 1));
    }
    fclose(file);
    free(wanted);
    if (found == NULL) return NULL;
    char *server = setting(env, "etc.server.url", "ETC_SERVER_URL");
    char *plain = substitute(found, "${server}", server == NULL ? DEFAULT_SERVER : server);
    char *tls = setting(env, "etc.server.tls.url", "ETC_SERVER_TLS_URL");
    char *value = substitute(plain, "${tlsserver}", tls == NULL ? DEFAULT_TLS_SERVER : tls);
    free(server);
    free(tls);
    free(plain);
    free(found);
    return value;
}

static char *key_of(JNIEnv *env, jstring key) {
    if (key == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    char *copy = chars == NULL ? NULL : strdup(chars);
    if (chars != NULL) (*env)->ReleaseStringUTFChars(env, key, chars);
    return copy;
}

#if !defined(STANDIN_CardEmulation)
/* The setting as a Java String; "" when absent. */
static jstring string_setting(JNIEnv *env, jstring key) {
    char *k = key_of(env, key);
    char *value = lookup(env, k);
    jstring result = (*env)->NewStringUTF(env, value == NULL ? "" : value);
    free(value);
    free(k);
    return result;
}
#endif

#if defined(STANDIN_DataLib) || defined(STANDIN_RCL)
/* The setting split at '|' as a String[]; empty when absent. */
static jobjectArray array_setting(JNIEnv *env, jstring key) {
    char *k = key_of(env, key);
    char *value = lookup(env, k);
    free(k);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jsize size = 0;
    if (value != NULL) {
        size = 1;
        for (const char *p = value; *p; p++) if (*p == '|') size++;
    }
    jobjectArray array = (*env)->NewObjectArray(env, size, string, NULL);
    char *rest = value;
    for (jsize i = 0; i < size; i++) {
        char *part = strsep(&rest, "|");
        jstring item = (*env)->NewStringUTF(env, trim(part));
        (*env)->SetObjectArrayElement(env, array, i, item);
        (*env)->DeleteLocalRef(env, item);
    }
    free(value);
    return array;
}
#endif

#if defined(STANDIN_DataLib)
JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_DataLib_getData(JNIEnv *env, jobject self, jstring key) {
    return string_setting(env, key);
}

JNIEXPORT jobjectArray JNICALL Java_ir_velvarex_etc_nativeData_DataLib_getServiceIp(JNIEnv *env, jobject self, jstring key) {
    return array_setting(env, key);
}
#endif

#if defined(STANDIN_NewDataLib)
JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_NewDataLib_getData(JNIEnv *env, jobject self, jstring key) {
    return string_setting(env, key);
}

JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_NewDataLib_getServiceIp(JNIEnv *env, jobject self, jstring key) {
    return string_setting(env, key);
}
#endif

#if defined(STANDIN_RCL)
JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_RCL_getData(JNIEnv *env, jclass type, jstring key) {
    return string_setting(env, key);
}

JNIEXPORT jobjectArray JNICALL Java_ir_velvarex_etc_nativeData_RCL_getServiceIp(JNIEnv *env, jclass type, jstring key) {
    return array_setting(env, key);
}
#endif

#if defined(STANDIN_Notification)
JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_Notification_getData(JNIEnv *env, jobject self, jstring key) {
    return string_setting(env, key);
}
#endif

#if defined(STANDIN_CardEmulation)
JNIEXPORT jstring JNICALL Java_ir_velvarex_etc_nativeData_CardEmulation_getAPDU(JNIEnv *env, jclass type, jstring apdu) {
    char *k = key_of(env, apdu);
    char *value = lookup(env, k);
    if (value == NULL) value = lookup(env, "default");
    jstring result = (*env)->NewStringUTF(env, value == NULL ? "" : value);
    free(value);
    free(k);
    return result;
}
#endif
