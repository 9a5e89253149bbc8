/* Stand-in for libggmedia (the player's renderer and JNI side): counts the frames it is handed to draw and sends the player's status events. */
#include <jni.h>
#include <pthread.h>

#define PLAYERS 16

int ff_open(const char *url, int width, int height);
double ff_position(int h);
void ff_play(int h);
void ff_pause(int h, int paused);
void ff_stop(int h);
void ff_seek(int h, double seconds);
long ff_next_frame(int h);
int ff_width(int h);
int ff_height(int h);
void ff_close(int h);

typedef struct {
	jweak self;
	int stream, video, audio, viewWidth, viewHeight;
	long rendered;
} player;

static player players[PLAYERS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jfieldID listenerField;
static jmethodID videoStatus;

static player *find(JNIEnv *env, jobject thiz) {
	int i;
	for (i = 0; i < PLAYERS; i++) {
		if (players[i].self && (*env)->IsSameObject(env, players[i].self, thiz)) {
			return &players[i];
		}
	}
	return NULL;
}

/* Sends a status to the listener the player holds now; none once stop or release dropped it. */
static void post(JNIEnv *env, jobject thiz, int status) {
	jobject listener = (*env)->GetObjectField(env, thiz, listenerField);
	if (listener) {
		(*env)->CallVoidMethod(env, listener, videoStatus, status, 0, 0);
		(*env)->DeleteLocalRef(env, listener);
	}
}

static void drop(JNIEnv *env, player *p) {
	ff_close(p->stream);
	(*env)->DeleteWeakGlobalRef(env, p->self);
	p->self = NULL;
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2_native_1initialize(JNIEnv *env, jclass cls) {
	jclass type = (*env)->FindClass(env, "com/letv/player/PlayerListener");
	listenerField = (*env)->GetFieldID(env, cls, "listener", "Lcom/letv/player/PlayerListener;");
	videoStatus = (*env)->GetMethodID(env, type, "videoStatus", "(III)V");
}

JNIEXPORT jint JNICALL Java_com_eldanex_player_StreamingPlayer2_native_1setup(JNIEnv *env, jobject thiz, jobject weakThis,
		jstring url, jboolean enableVideo, jboolean enableAudio, jint port, jint colorDepth, jint width, jint height,
		jint extraPort, jstring pasterAddr, jstring pushStreamId) {
	const char *chars = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
	int i, handle = -1;
	pthread_mutex_lock(&lock);
	for (i = 0; i < PLAYERS && handle == -1; i++) {
		if (!players[i].self) {
			int stream = ff_open(chars, width, height);
			if (stream != -1) {
				player p = {(*env)->NewWeakGlobalRef(env, thiz), stream, enableVideo, enableAudio, 0, 0, 0};
				players[i] = p;
				handle = i;
			}
		}
	}
	pthread_mutex_unlock(&lock);
	if (chars) {
		(*env)->ReleaseStringUTFChars(env, url, chars);
	}
	return handle;
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2_native_1finalize(JNIEnv *env, jobject thiz) {
	player *p;
	pthread_mutex_lock(&lock);
	if ((p = find(env, thiz))) {
		drop(env, p);
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2__1release(JNIEnv *env, jobject thiz) {
	Java_com_eldanex_player_StreamingPlayer2_native_1finalize(env, thiz);
}

/* Runs stmt on the caller's player under the lock; found is 0 once the player is released. */
#define WITH_STREAM(stmt) \
	player *p; \
	int found; \
	pthread_mutex_lock(&lock); \
	found = (p = find(env, thiz)) != NULL; \
	if (found) { \
		stmt; \
	} \
	pthread_mutex_unlock(&lock)

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2__1play(JNIEnv *env, jobject thiz) {
	WITH_STREAM(ff_play(p->stream); p->rendered = 0);
	if (found) {
		post(env, thiz, 2);
	}
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2__1stop(JNIEnv *env, jobject thiz) {
	WITH_STREAM(ff_stop(p->stream));
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2_pause(JNIEnv *env, jobject thiz) {
	WITH_STREAM(ff_pause(p->stream, 1));
	if (found) {
		post(env, thiz, 15);
	}
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2_resume(JNIEnv *env, jobject thiz) {
	WITH_STREAM(ff_pause(p->stream, 0));
	if (found) {
		post(env, thiz, 8);
	}
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2__1seekToPosition(JNIEnv *env, jobject thiz, jfloat seconds) {
	WITH_STREAM(ff_seek(p->stream, seconds));
	if (found) {
		post(env, thiz, 17);
	}
}

/* Draws the next decoded frame when one is due and video is on: 0, else -1. The first frame since play or since video came on sends 3 and 10. */
JNIEXPORT jint JNICALL Java_com_eldanex_player_StreamingPlayer2__1renderVideo(JNIEnv *env, jobject thiz) {
	long rendered = -1;
	WITH_STREAM(if (p->video && ff_next_frame(p->stream) != -1) rendered = p->rendered++);
	if (rendered == 0) {
		post(env, thiz, 3);
		post(env, thiz, 10);
	}
	return rendered == -1 ? -1 : 0;
}

JNIEXPORT jboolean JNICALL Java_com_eldanex_player_StreamingPlayer2__1enableVideoChannel(JNIEnv *env, jobject thiz, jboolean on) {
	WITH_STREAM(p->rendered = on && !p->video ? 0 : p->rendered; p->video = on);
	return found;
}

JNIEXPORT jboolean JNICALL Java_com_eldanex_player_StreamingPlayer2__1enableAudioChannel(JNIEnv *env, jobject thiz, jboolean on) {
	WITH_STREAM(p->audio = on);
	return found;
}

JNIEXPORT void JNICALL Java_com_eldanex_player_StreamingPlayer2__1setViewSize(JNIEnv *env, jobject thiz, jint width, jint height) {
	WITH_STREAM(p->viewWidth = width; p->viewHeight = height);
}

JNIEXPORT jfloat JNICALL Java_com_eldanex_player_StreamingPlayer2_getCurrentPosition(JNIEnv *env, jobject thiz) {
	double position = 0;
	WITH_STREAM(position = ff_position(p->stream));
	return (jfloat) position;
}

JNIEXPORT jlong JNICALL Java_com_eldanex_player_StreamingPlayer2_getTotalDuration(JNIEnv *env, jobject thiz) {
	return 0;
}

JNIEXPORT jfloat JNICALL Java_com_eldanex_player_StreamingPlayer2__1GetBufferedPercent(JNIEnv *env, jobject thiz) {
	jfloat percent = 0;
	WITH_STREAM(percent = ff_position(p->stream) > 0 ? 100 : 0);
	return percent;
}

JNIEXPORT jfloat JNICALL Java_com_eldanex_player_StreamingPlayer2__1GetActualVideoWidth(JNIEnv *env, jobject thiz) {
	jfloat width = 0;
	WITH_STREAM(width = ff_width(p->stream));
	return width;
}

JNIEXPORT jfloat JNICALL Java_com_eldanex_player_StreamingPlayer2__1GetActualVideoHeight(JNIEnv *env, jobject thiz) {
	jfloat height = 0;
	WITH_STREAM(height = ff_height(p->stream));
	return height;
}
