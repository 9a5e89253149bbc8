// Stand-ins for the device parts the player demo draws and plays on, which Robolectric lacks (robolectric.properties names them): a surface created once its view is in a window, and a media decoder for any source. EGL is in com.google.android.gles_jni.
package com.zallaro.runedu;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

public final class PlayerDevice {
	/** Length of every stream the decoder opens, and its preparation time, in milliseconds. */
	public static final int MEDIA_DURATION = 90000;
	public static final int MEDIA_PREPARE = 200;

	private PlayerDevice() {
	}

	@Implements(SurfaceView.class)
	public static class Surfaces extends ShadowSurfaceView {
		@RealObject
		private SurfaceView view;
		private final Holder holder = new Holder();

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		@Implementation
		protected void onAttachedToWindow() {
			view.post(new Runnable() {
				public void run() {
					create();
				}
			});
		}

		public void create() {
			holder.surface.valid = true;
			for (SurfaceHolder.Callback callback : holder.callbacks) {
				callback.surfaceCreated(holder);
			}
			for (SurfaceHolder.Callback callback : holder.callbacks) {
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : holder.callbacks) {
				callback.surfaceDestroyed(holder);
			}
			holder.surface.valid = false;
		}

		public List<SurfaceHolder.Callback> callbacks() {
			return holder.callbacks;
		}
	}

	public static class DeviceSurface extends Surface {
		volatile boolean valid;

		@Override
		public boolean isValid() {
			return valid;
		}
	}

	public static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
		final DeviceSurface surface = new DeviceSurface();
		final Rect frame = new Rect();

		public void addCallback(Callback callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		/**
		 * Always false, even inside surfaceCreated, where SurfaceView's holder reports true.
		 */
		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
			frame.set(0, 0, width, height);
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		/**
		 * Always null, even while the surface is valid, unlike SurfaceView's holder, which hands
		 * out a Canvas then.
		 */
		public Canvas lockCanvas() {
			return null;
		}

		public Canvas lockCanvas(Rect dirty) {
			return null;
		}

		public void unlockCanvasAndPost(Canvas canvas) {
		}

		public Rect getSurfaceFrame() {
			return frame;
		}

		public Surface getSurface() {
			return surface;
		}
	}

	@Implements(MediaPlayer.class)
	public static class Decoder extends ShadowMediaPlayer {
		/**
		 * Every source gets a stream of MEDIA_DURATION that prepares in MEDIA_PREPARE, whatever
		 * the file holds, where MediaPlayer reads the real length.
		 */
		@Override
		public void doSetDataSource(DataSource source) {
			if (getMediaInfo(source) == null) {
				addMediaInfo(source, new MediaInfo(MEDIA_DURATION, MEDIA_PREPARE));
			}
			super.doSetDataSource(source);
		}
	}
}
