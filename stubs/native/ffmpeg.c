/* Stand-in for libffmpeg (the stream decoder): opens no url, keeps each stream's play clock and hands out frames at 25 per second. */
#include <time.h>

#define FF_STREAMS 16
#define FF_FPS 25

typedef struct {
	int used, width, height, playing, paused;
	double start, played;
	long frames;
} ff_stream;

static ff_stream streams[FF_STREAMS];

static double ff_now(void) {
	struct timespec t;
	clock_gettime(CLOCK_MONOTONIC, &t);
	return t.tv_sec + t.tv_nsec / 1e9;
}

int ff_open(const char *url, int width, int height) {
	int i;
	if (!url) {
		return -1;
	}
	for (i = 0; i < FF_STREAMS; i++) {
		if (!streams[i].used) {
			ff_stream s = {1, width, height, 0, 0, 0, 0, 0};
			streams[i] = s;
			return i;
		}
	}
	return -1;
}

double ff_position(int h) {
	ff_stream *s = &streams[h];
	return s->played + (s->playing && !s->paused ? ff_now() - s->start : 0);
}

void ff_play(int h) {
	if (!streams[h].playing) {
		streams[h].playing = 1;
		streams[h].paused = 0;
		streams[h].start = ff_now();
	}
}

void ff_pause(int h, int paused) {
	ff_stream *s = &streams[h];
	if (s->playing && s->paused != paused) {
		s->played = ff_position(h);
		s->start = ff_now();
		s->paused = paused;
	}
}

void ff_stop(int h) {
	streams[h].playing = 0;
	streams[h].paused = 0;
	streams[h].played = 0;
	streams[h].frames = 0;
}

void ff_seek(int h, double seconds) {
	streams[h].played = seconds;
	streams[h].start = ff_now();
	streams[h].frames = (long) (seconds * FF_FPS);
}

/* The number of the next frame once it is due, -1 while none is. */
long ff_next_frame(int h) {
	ff_stream *s = &streams[h];
	if (!s->playing || s->paused || (long) (ff_position(h) * FF_FPS) < s->frames) {
		return -1;
	}
	return s->frames++;
}

int ff_width(int h) {
	return streams[h].width;
}

int ff_height(int h) {
	return streams[h].height;
}

void ff_close(int h) {
	streams[h].used = 0;
}
