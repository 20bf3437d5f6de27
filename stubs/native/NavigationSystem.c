/*
 * Stand-in for the native navigation engine libNavigationSystem, which cannot be had. It lets
 * System.loadLibrary("NavigationSystem") succeed and answers the native methods of the navigation
 * SDK plainly: JNI_OnLoad registers, for every native method of the classes below, a function
 * chosen by the method's return type. void does nothing; boolean and the integer types give 0
 * (false); long gives a new engine handle (never 0); float and double give 0; String gives "";
 * a List gives a new empty ArrayList; an array gives an empty array; an enum gives its first
 * constant; an SDK interface that has a CppProxy class gives a new CppProxy holding a new handle;
 * any other object gives null. A few methods do the engine's part of a start and a route
 * calculation:
 * - InstallationHelper.unpackAssets creates the target directory and unpacks nothing;
 * - NavigationSystem.startThreadModel marks the engine ready, and the next
 *   processNativeMessages reports it once through NavigationSystem.OnControlInitialized;
 * - RoutingManager.calculateRoute finds no route: the next processNativeMessages calls the
 *   listener's onRouteCalculationFailed with NO_ROUTE_FOUND, unless the session is cancelled first.
 * The generic functions take fewer parameters than the Java methods they serve; the callers of
 * the supported ABIs (x86-64 and arm64) clear their own arguments, so the extra ones are ignored.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

/* The classes whose native methods are answered here. */
static const char *const classes[] = {
    "com/valsaren/sdk/Sdk", "com/valsaren/sdk/SdkServiceFactory$CppProxy", "com/valsaren/sdk/common/Address",
    "com/valsaren/sdk/common/City", "com/valsaren/sdk/common/Place", "com/valsaren/sdk/common/PoiCategory",
    "com/valsaren/sdk/common/SpeedCameraInfo", "com/valsaren/sdk/common/SpeedCameraInfoArray",
    "com/valsaren/sdk/common/State", "com/valsaren/sdk/internal/PrivateSdkImpl",
    "com/valsaren/sdk/map/MapManager", "com/valsaren/sdk/routecalculation/RouteCalculationOptions$CppProxy",
    "com/valsaren/sdk/routecalculation/RouteCalculationResult$CppProxy",
    "com/valsaren/sdk/routecalculation/RouteCalculationSession$CppProxy",
    "com/valsaren/sdk/routecalculation/RoutePlanPoint$CppProxy",
    "com/valsaren/sdk/routecalculation/RoutingManager$CppProxy",
    "com/valsaren/sdk/routenavigation/GuidanceSettings$CppProxy",
    "com/valsaren/sdk/routenavigation/RouteNavigator$CppProxy",
    "com/valsaren/sdk/routevisualization/RouteVisualizer$CppProxy",
    "com/valsaren/sdk/routevisualization/RouteVisualizerRequest$CppProxy",
    "com/valsaren/sdk/search/GeocodingRequest$Canceler", "com/valsaren/sdk/search/PoiRequest$Canceler",
    "com/valsaren/sdk/search/ReverseGeocodingRequest$Canceler", "com/valsaren/sdk/search/SearchManager",
    "evtavo/UnitsFormatter", "evtavo/ValsarenControl$AddressLookupCallback",
    "evtavo/ValsarenControl$DirectionList", "evtavo/ValsarenControl$FullPoiInfoCallback",
    "evtavo/ValsarenControl$MapCoord", "evtavo/ValsarenControl$PoiItem",
    "evtavo/ValsarenControl$PoiItemComment", "evtavo/ValsarenControl$PoiItemPhoneNumber",
    "evtavo/ValsarenControl$PoiItemSpecialOffer", "evtavo/ValsarenControl$PoiItemUrl",
    "evtavo/ValsarenControl$PoiItemsArray", "evtavo/ValsarenControl$PoiLookupCallback",
    "evtavo/ValsarenControl$ReverseLookupCallback", "evtavo/ValsarenPrivateApi$PrivatePoiLookupCallback",
    "evtavo/ValsarenPrivateApi$ShareMyRideListener", "evtavo/ValsarenSettings",
    "evtavo/mapreports/MapReportsManager", "evtavo/mapreports/OsmOAuthManager",
    "evtavo/mapreports/reports/MapReport", "evtavo/mapreports/reports/MapReportAccident",
    "evtavo/mapreports/reports/MapReportAlraRex", "evtavo/mapreports/reports/MapReportClosure",
    "evtavo/mapreports/reports/MapReportHazard", "evtavo/mapreports/reports/MapReportMapError",
    "evtavo/mapreports/reports/MapReportPolice", "evtavo/mapreports/reports/MapReportSafetyCamera",
    "evtavo/mapreports/reports/MapReportTraffic", "evtavo/mapreports/reports/MapReportWeather",
    "evtavo/speedcameras/CameraInfo", "evtavo/speedcameras/NearPoiItemAlert",
    "evtavo/speedcameras/NearPoiItemAlerter", "mivono/android/navigationsystem/AddressLookup",
    "mivono/android/navigationsystem/InstallationHelper", "mivono/android/navigationsystem/NavigationSystem",
    "mivono/android/navigationsystem/Network", "mivono/android/navigationsystem/StorageInfo",
    "mivono/android/navigationsystem/SystemNotificationHelper"
};

static jlong lastHandle;
static int controlStarted; /* startThreadModel ran and OnControlInitialized is not reported yet */
static jobject routeListener; /* listener of the route calculation that is not answered yet */

static jlong newHandle(void) { return __atomic_add_fetch(&lastHandle, 1, __ATOMIC_SEQ_CST); }

static void doNothing(JNIEnv *e, jobject self) {}
static jint zero(JNIEnv *e, jobject self) { return 0; }
static jlong handle(JNIEnv *e, jobject self) { return newHandle(); }
static jfloat zeroFloat(JNIEnv *e, jobject self) { return 0; }
static jdouble zeroDouble(JNIEnv *e, jobject self) { return 0; }
static jobject none(JNIEnv *e, jobject self) { return NULL; }
static jobject emptyString(JNIEnv *e, jobject self) { return (*e)->NewStringUTF(e, ""); }

static jobject emptyList(JNIEnv *e, jobject self)
{
    jclass list = (*e)->FindClass(e, "java/util/ArrayList");
    return (*e)->NewObject(e, list, (*e)->GetMethodID(e, list, "<init>", "()V"));
}

/* Answers that depend on the return type, one slot a method: a shared value (empty array, enum
   constant) or a CppProxy class to make a new object of. Slot n is served by the function o<n>. */
static struct { jobject value; jclass proxy; jmethodID init; } slots[256];
static int slotCount;

static jobject answer(JNIEnv *e, int n)
{
    if (slots[n].proxy)
        return (*e)->NewObject(e, slots[n].proxy, slots[n].init, newHandle());
    return (*e)->NewLocalRef(e, slots[n].value);
}

#define T(n) static jobject o##n(JNIEnv *e, jobject self) { return answer(e, n); }
#define T8(n) T(n##0) T(n##1) T(n##2) T(n##3) T(n##4) T(n##5) T(n##6) T(n##7)
#define T64(n) T8(n##0) T8(n##1) T8(n##2) T8(n##3) T8(n##4) T8(n##5) T8(n##6) T8(n##7)
#define P(n) o##n,
#define P8(n) P(n##0) P(n##1) P(n##2) P(n##3) P(n##4) P(n##5) P(n##6) P(n##7)
#define P64(n) P8(n##0) P8(n##1) P8(n##2) P8(n##3) P8(n##4) P8(n##5) P8(n##6) P8(n##7)
T64(00) T64(01) T64(02) T64(03) /* octal 0000 .. 0377 */
static void *const slotFunctions[256] = { P64(00) P64(01) P64(02) P64(03) };

static jint unpackAssets(JNIEnv *e, jobject self, jstring packagePath, jstring assetsPath, jstring directory)
{
    const char *path = (*e)->GetStringUTFChars(e, directory, NULL);
    int failed = mkdir(path, 0700) != 0;
    (*e)->ReleaseStringUTFChars(e, directory, path);
    return failed ? 2 : 0; /* FATAL_ERROR : OK */
}

static void startThreadModel(JNIEnv *e, jobject self) { controlStarted = 1; }
static void stopThreadModel(JNIEnv *e, jobject self) { controlStarted = 0; }

static jobject calculateRoute(JNIEnv *e, jobject self, jlong ref, jobject points, jobject options, jobject listener)
{
    jclass session = (*e)->FindClass(e, "com/valsaren/sdk/routecalculation/RouteCalculationSession$CppProxy");
    if (routeListener)
        (*e)->DeleteGlobalRef(e, routeListener);
    routeListener = (*e)->NewGlobalRef(e, listener);
    return (*e)->NewObject(e, session, (*e)->GetMethodID(e, session, "<init>", "(J)V"), newHandle());
}

static void cancelRoute(JNIEnv *e, jobject self)
{
    if (routeListener)
        (*e)->DeleteGlobalRef(e, routeListener);
    routeListener = NULL;
}

static jboolean processNativeMessages(JNIEnv *e, jobject self)
{
    if (controlStarted) {
        controlStarted = 0;
        (*e)->CallVoidMethod(e, self, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, self), "OnControlInitialized", "()V"));
        if ((*e)->ExceptionCheck(e))
            return JNI_FALSE;
    }
    if (routeListener) {
        jobject listener = routeListener;
        jclass error = (*e)->FindClass(e, "com/valsaren/sdk/routecalculation/RouteCalculationError");
        jclass info = (*e)->FindClass(e, "com/valsaren/sdk/routecalculation/RouteCalculationFailureInfo");
        jobject noRoute = (*e)->GetStaticObjectField(e, error, (*e)->GetStaticFieldID(e, error, "NO_ROUTE_FOUND",
                "Lcom/valsaren/sdk/routecalculation/RouteCalculationError;"));
        jobject failure = (*e)->NewObject(e, info, (*e)->GetMethodID(e, info, "<init>",
                "(Lcom/valsaren/sdk/routecalculation/RouteCalculationError;)V"), noRoute);
        routeListener = NULL;
        (*e)->CallVoidMethod(e, listener, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, listener), "onRouteCalculationFailed",
                "(Lcom/valsaren/sdk/routecalculation/RouteCalculationFailureInfo;)V"), failure);
        (*e)->DeleteGlobalRef(e, listener);
    }
    return JNI_FALSE;
}

static const struct { const char *cls, *name; void *fn; } special[] = {
    {"mivono/android/navigationsystem/InstallationHelper", "unpackAssets", unpackAssets},
    {"mivono/android/navigationsystem/NavigationSystem", "startThreadModel", startThreadModel},
    {"mivono/android/navigationsystem/NavigationSystem", "stopThreadModel", stopThreadModel},
    {"mivono/android/navigationsystem/NavigationSystem", "processNativeMessages", processNativeMessages},
    {"com/valsaren/sdk/routecalculation/RoutingManager$CppProxy", "native_calculateRoute", calculateRoute},
    {"com/valsaren/sdk/routecalculation/RouteCalculationSession$CppProxy", "native_cancel", cancelRoute},
};

static jmethodID classGetName, classIsPrimitive, classIsEnum, classGetEnumConstants, classGetComponentType,
        getDeclaredMethods, methodGetName, methodGetModifiers, methodGetParameterTypes, methodGetReturnType, arrayNewInstance;
static jclass arrayClass, arrayListClass;

/* Appends the JNI type descriptor of class k to out. */
static void appendDescriptor(JNIEnv *e, jclass k, char *out)
{
    jstring name = (*e)->CallObjectMethod(e, k, classGetName);
    const char *n = (*e)->GetStringUTFChars(e, name, NULL);
    char *end = out + strlen(out);
    if ((*e)->CallBooleanMethod(e, k, classIsPrimitive))
        *end++ = !strcmp(n, "boolean") ? 'Z' : !strcmp(n, "long") ? 'J' : n[0] - 'a' + 'A';
    else {
        if (n[0] != '[')
            *end++ = 'L';
        for (const char *c = n; *c; c++)
            *end++ = *c == '.' ? '/' : *c;
        if (n[0] != '[')
            *end++ = ';';
    }
    *end = 0;
    (*e)->ReleaseStringUTFChars(e, name, n);
}

/* The function that answers a method with return type ret (descriptor r). */
static void *answerFor(JNIEnv *e, jclass ret, const char *r)
{
    switch (r[0]) {
    case 'V': return doNothing;
    case 'Z': case 'B': case 'C': case 'S': case 'I': return zero;
    case 'J': return handle;
    case 'F': return zeroFloat;
    case 'D': return zeroDouble;
    }
    if (!strcmp(r, "Ljava/lang/String;"))
        return emptyString;
    if (strcmp(r, "Ljava/lang/Object;") && (*e)->IsAssignableFrom(e, arrayListClass, ret))
        return emptyList;
    if (slotCount == 256)
        return none;
    int n = slotCount;
    if (r[0] == '[') {
        jobject array = (*e)->CallStaticObjectMethod(e, arrayClass, arrayNewInstance,
                (*e)->CallObjectMethod(e, ret, classGetComponentType), 0);
        slots[n].value = (*e)->NewGlobalRef(e, array);
    } else if ((*e)->CallBooleanMethod(e, ret, classIsEnum)) {
        jobjectArray constants = (*e)->CallObjectMethod(e, ret, classGetEnumConstants);
        slots[n].value = (*e)->NewGlobalRef(e, (*e)->GetObjectArrayElement(e, constants, 0));
    } else {
        char proxyName[512];
        snprintf(proxyName, sizeof proxyName, "%.*s$CppProxy", (int) strlen(r) - 2, r + 1);
        jclass proxy = (*e)->FindClass(e, proxyName);
        jmethodID init = proxy ? (*e)->GetMethodID(e, proxy, "<init>", "(J)V") : NULL;
        if (!init) {
            (*e)->ExceptionClear(e);
            return none;
        }
        slots[n].proxy = (*e)->NewGlobalRef(e, proxy);
        slots[n].init = init;
    }
    if ((*e)->ExceptionCheck(e)) {
        (*e)->ExceptionClear(e);
        return none;
    }
    slotCount++;
    return slotFunctions[n];
}

/* Registers the answer of one native method of class c. */
static void registerMethod(JNIEnv *e, jclass c, const char *className, jobject method)
{
    char signature[4096] = "(", returnType[1024] = "";
    jobjectArray parameters = (*e)->CallObjectMethod(e, method, methodGetParameterTypes);
    for (jsize i = 0; i < (*e)->GetArrayLength(e, parameters); i++)
        appendDescriptor(e, (*e)->GetObjectArrayElement(e, parameters, i), signature);
    jclass ret = (*e)->CallObjectMethod(e, method, methodGetReturnType);
    appendDescriptor(e, ret, returnType);
    strcat(strcat(signature, ")"), returnType);

    jstring jname = (*e)->CallObjectMethod(e, method, methodGetName);
    const char *name = (*e)->GetStringUTFChars(e, jname, NULL);
    JNINativeMethod m = {(char *) name, signature, NULL};
    for (size_t i = 0; i < sizeof special / sizeof special[0]; i++)
        if (!strcmp(special[i].cls, className) && !strcmp(special[i].name, name))
            m.fnPtr = special[i].fn;
    if (!m.fnPtr)
        m.fnPtr = answerFor(e, ret, returnType);
    if ((*e)->RegisterNatives(e, c, &m, 1))
        (*e)->ExceptionClear(e);
    (*e)->ReleaseStringUTFChars(e, jname, name);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *e;
    if ((*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6))
        return JNI_ERR;
    jclass classClass = (*e)->FindClass(e, "java/lang/Class");
    jclass methodClass = (*e)->FindClass(e, "java/lang/reflect/Method");
    classGetName = (*e)->GetMethodID(e, classClass, "getName", "()Ljava/lang/String;");
    classIsPrimitive = (*e)->GetMethodID(e, classClass, "isPrimitive", "()Z");
    classIsEnum = (*e)->GetMethodID(e, classClass, "isEnum", "()Z");
    classGetEnumConstants = (*e)->GetMethodID(e, classClass, "getEnumConstants", "()[Ljava/lang/Object;");
    classGetComponentType = (*e)->GetMethodID(e, classClass, "getComponentType", "()Ljava/lang/Class;");
    getDeclaredMethods = (*e)->GetMethodID(e, classClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
    methodGetName = (*e)->GetMethodID(e, methodClass, "getName", "()Ljava/lang/String;");
    methodGetModifiers = (*e)->GetMethodID(e, methodClass, "getModifiers", "()I");
    methodGetParameterTypes = (*e)->GetMethodID(e, methodClass, "getParameterTypes", "()[Ljava/lang/Class;");
    methodGetReturnType = (*e)->GetMethodID(e, methodClass, "getReturnType", "()Ljava/lang/Class;");
    arrayClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/reflect/Array"));
    arrayNewInstance = (*e)->GetStaticMethodID(e, arrayClass, "newInstance", "(Ljava/lang/Class;I)Ljava/lang/Object;");
    arrayListClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/util/ArrayList"));

    for (size_t i = 0; i < sizeof classes / sizeof classes[0]; i++) {
        (*e)->PushLocalFrame(e, 64);
        jclass c = (*e)->FindClass(e, classes[i]);
        jobjectArray methods = c ? (*e)->CallObjectMethod(e, c, getDeclaredMethods) : NULL;
        if ((*e)->ExceptionCheck(e)) /* a class left out of the build */
            (*e)->ExceptionClear(e);
        else
            for (jsize j = 0; j < (*e)->GetArrayLength(e, methods); j++) {
                (*e)->PushLocalFrame(e, 64);
                jobject method = (*e)->GetObjectArrayElement(e, methods, j);
                if ((*e)->CallIntMethod(e, method, methodGetModifiers) & 0x100) /* Modifier.NATIVE */
                    registerMethod(e, c, classes[i], method);
                (*e)->PopLocalFrame(e, NULL);
            }
        (*e)->PopLocalFrame(e, NULL);
    }
    return JNI_VERSION_1_6;
}
