package com.galvera.Galvera.communication;

import android.os.Handler;
import android.os.Looper;

import com.galvera.Galvera.c.a.Session;
import com.galvera.Galvera.encoding.FrameWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class GalveraNativeBridge {
	/**
	 * Recording mode last reported through onGalveraReadyForRecording. It starts at 0, so
	 * markFrame and nextFrame stay inert until that callback delivers 1.
	 */
	private static int recordingMode = 0;
	private static com.galvera.Galvera.c.Store store = new com.galvera.Galvera.c.Store();
	
	/**
	 * Time in milliseconds of the last waiting warning from logSkippedCall; 0 means none has been
	 * logged yet.
	 */
	private static long lastSkipLogTime = 0;

	/**
	 * Untyped list of KeyChangeListener objects; each entry is cast back when storeKeyChangedEvent
	 * walks the list.
	 */
	private static ArrayList keyChangeListeners = new ArrayList();

	private static boolean isMainThread() {
	    return Thread.currentThread().equals(Looper.getMainLooper().getThread());
	}
	
	/**
	 * Enum.valueOf needs type to match an ItemType constant name exactly, case included. Any other
	 * string throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public static String addItemToCurrentSession(String type) {
		return com.galvera.Galvera.c.a.Sessions.addItem(com.galvera.Galvera.c.a.ItemType.valueOf(type));
	}

	/**
	 * Recreates the list if it is null and skips a listener already present by equals, so adding
	 * the same listener twice still gets it one notification per change.
	 */
	public static void addKeyChangeListener(KeyChangeListener listener) {
		if(keyChangeListeners == null)
			keyChangeListeners = new ArrayList();
		
		if(!keyChangeListeners.contains(listener))
			keyChangeListeners.add(listener);
	}
	
	/**
	 * Reports why a wrapper skipped its native call. In LOADED it throttles a waiting warning, in
	 * DISABLED it warns only if the caller asked, and in any other state it stays silent.
	 */
	static void logSkippedCall(boolean logIfNotSupported, String method) {
		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.LOADED) {
			// Log the waiting message at most once every five seconds
			double elapsedTime = (System.currentTimeMillis() - lastSkipLogTime) / 1000.0;
			// Example: after a warning at time T, a skipped call at T+3000 ms gives elapsedTime
			// 3.0 and stays silent. One at T+5200 ms gives 5.2, logs again and restarts the
			// interval.
			if(lastSkipLogTime == 0 || elapsedTime >= 5) {
				com.galvera.Galvera.d.Logger.warning("Calling \"" + method + "\" failed, waiting device settings query to complete");
				lastSkipLogTime = System.currentTimeMillis();
			}
		} else if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.DISABLED) {
			if(logIfNotSupported)
				com.galvera.Galvera.d.Logger.warning("Skipping " + method + ", not supported on this device");
		}
	}

	/**
	 * Pattern for all callStatic*Method wrappers: the native call happens only in INITIALIZED.
	 * Otherwise the skip is logged and the caller gets false, 0 or null, which it cannot tell
	 * apart from a real native result of the same value.
	 */
	public static boolean callStaticBooleanMethod(boolean logIfNotSupported, String method, Object... args) {
		boolean output = false;
		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticBooleanMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static boolean callStaticBooleanMethodNative(String methodName, Object... args);

	public static float callStaticFloatMethod(boolean logIfNotSupported, String method, Object... args) {
		float output = 0;

		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticFloatMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static float callStaticFloatMethodNative(String methodName, Object... args);

	public static int callStaticIntMethod(boolean logIfNotSupported, String method, Object... args) {
		int output = 0;

		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticIntMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static int callStaticIntMethodNative(String methodName, Object... args);

	public static long callStaticLongMethod(boolean logIfNotSupported, String method, Object... args) {
		long output = 0;

		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticLongMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static long callStaticLongMethodNative(String methodName, Object... args);

	public static Object callStaticObjectMethod(boolean logIfNotSupported, String method, Object... args) {
		Object output = null;

		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticObjectMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static Object callStaticObjectMethodNative(String methodName, Object... args);

	public static String callStaticStringMethod(boolean logIfNotSupported, String method, Object... args) {
		String output = null;

		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			output = callStaticStringMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);

		return output;
	}

	public native static String callStaticStringMethodNative(String methodName, Object... args);

	/**
	 * Unlike the value-returning wrappers, this one can defer the call. With waitForMainThread set
	 * on a background thread, it posts a VoidMethodCall to the main looper and returns at once,
	 * without checking the state here.
	 */
	public static void callStaticVoidMethod(boolean logIfNotSupported, boolean waitForMainThread, String method, Object... args) {
		if(waitForMainThread && !isMainThread()) {
			Handler mainThreadHandler = new Handler(Looper.getMainLooper());
			mainThreadHandler.post(new VoidMethodCall(method, args, logIfNotSupported));
		} else if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED) {
			callStaticVoidMethodNative(method, args);
		} else
			logSkippedCall(logIfNotSupported, method);
	}

	public native static void callStaticVoidMethodNative(String methodName, Object... args);

	public static void closeSession() {
		Session currentSession = com.galvera.Galvera.c.a.Sessions.current();
		if(currentSession != null) {
			currentSession.close();
		}
	}

	public static boolean containsKey(String key) {
		return store.map.containsKey(key);
	}

	/**
	 * Each typed getter goes to the store.get overload chosen by the static type of defaultValue;
	 * only getObject uses store.getObject instead.
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		return store.get(key, defaultValue);
	}

	public static boolean[] getBooleanArray(String key, boolean[] defaultValue) {
		return store.get(key, defaultValue);
	}

	public static ByteBuffer getByteBuffer(String key, ByteBuffer defaultValue) {
		return store.get(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return store.get(key, defaultValue);
	}

	public static float[] getFloatArray(String key, float[] defaultValue) {
		return store.get(key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return store.get(key, defaultValue);
	}

	public static int[] getIntArray(String key, int[] defaultValue) {
		return store.get(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return store.get(key, defaultValue);
	}

	public static long[] getLongArray(String key, long[] defaultValue) {
		return store.get(key, defaultValue);
	}

	/**
	 * Returns the store's own map reference, so later writes through the setters are visible to
	 * whoever holds it.
	 */
	public static Map getMap() {
		return store.map;
	}
	
	public static Object getObject(String key, Object defaultValue) {
		return store.getObject(key, defaultValue);
	}

	public static Object[] getObjectArray(String key, Object[] defaultValue) {
		return store.get(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return store.get(key, defaultValue);
	}

	public static String[] getStringArray(String key, String[] defaultValue) {
		return store.get(key, defaultValue);
	}

	/**
	 * Forwards only when recordingMode is 1; if the session has no encoder, the mark is dropped.
	 */
	public static void markFrame(int id, long pts, int wait) {
		if(recordingMode == 1) {
			FrameWriter encoder = com.galvera.Galvera.c.a.Sessions.currentOrOpen().encoder();
			if(encoder != null)
				encoder.markFrame(id, pts, wait);
		}
	}

	/**
	 * Passes the byte count just written to the encoder and returns its next buffer. Returns null
	 * when recordingMode is not 1 or there is no encoder, so callers must handle null.
	 */
	public static ByteBuffer nextFrame(int bytesWritten) {
		if(recordingMode == 1) {
			FrameWriter encoder = com.galvera.Galvera.c.a.Sessions.currentOrOpen().encoder();
			if(encoder != null)
				return encoder.nextFrame(bytesWritten);
		}
		return null;
	}

	public static void onGalveraFaceCamRecordingPermission(int permission) {

	}

	public static void onGalveraFaceCamSessionStarted() {

	}

	public static void onGalveraFaceCamSessionStopped() {

	}

	/**
	 * Stores mode before notifying Host, so markFrame and nextFrame use the new value from this
	 * point on.
	 */
	public static void onGalveraReadyForRecording(int mode) {
		recordingMode = mode;

		Host.readyForRecording(mode);
	}

	/**
	 * Attaches the store as session metadata before startRecording, so the session holds the
	 * current settings when recording begins.
	 */
	public static void onGalveraRecordingStarted() {
		Session session = com.galvera.Galvera.c.a.Sessions.currentOrOpen();
		if(session != null) {
			session.setMetadata(store);

			session.startRecording();
		}
	}

	public static void onGalveraRecordingStopped() {
		Session session = com.galvera.Galvera.c.a.Sessions.currentOrOpen();
		if(session != null && session.getState() == com.galvera.Galvera.c.a.SessionState.RECORDING) {
			session.stopRecording();
		}
	}

	/**
	 * Host.send runs on the main thread only. From any other thread the event is re-posted as a
	 * ThumbnailAtFilePath runnable, and this method returns before it is sent.
	 */
	public static void onGalveraThumbnailReadyAtFilePath(String path) {
		if(!isMainThread()) {
			Handler mainThreadHandler = new Handler(Looper.getMainLooper());
			mainThreadHandler.post(new ThumbnailAtFilePath(path));
		} else {
			Host.send(GameEvent.THUMBNAIL_READY_AT_FILE_PATH, path);
		}
	}

	public static void onGalveraThumbnailReadyAtTextureId(int textureId, int thumbnailSize) {
		if(!isMainThread()) {
			Handler mainThreadHandler = new Handler(Looper.getMainLooper());
			mainThreadHandler.post(new ThumbnailAtTextureId(textureId, thumbnailSize));
		} else {
			Host.send(GameEvent.THUMBNAIL_READY_AT_TEXTUREID, textureId, thumbnailSize);
		}
	}

	public static void onGalveraUploadDidComplete(int videoId) {
	}

	public static void onGalveraUploadDidProgress(int videoId, double progress) {
	}

	public static void onGalveraUploadDidStart(int videoId) {
	}

	public static void openSession() {
		com.galvera.Galvera.c.a.Sessions.open();
	}

	/**
	 * Primitive setters always write. Each put runs inside synchronized(store), so concurrent
	 * writers take turns on the same monitor.
	 */
	public static void setBoolean(String key, boolean value) {
		synchronized(store) {
			store.put(key, value);
		}
	}
	
	/**
	 * Array, buffer and object setters ignore null, so passing null keeps any existing value
	 * instead of clearing the key.
	 */
	public static void setBooleanArray(String key, boolean[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setByteBuffer(String key, ByteBuffer value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setFloat(String key, float value) {
		synchronized(store) {
			store.put(key, value);
		}
	}
	
	public static void setFloatArray(String key, float[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setInt(String key, int value) {
		synchronized(store) {
			store.put(key, value);
		}
	}
	
	public static void setIntArray(String key, int[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setLong(String key, long value) {
		synchronized(store) {
			store.put(key, value);
		}
	}
	
	public static void setLongArray(String key, long[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setObject(String key, Object value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}
	
	public static void setObjectArray(String key, Object[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}

	/**
	 * Unlike the other reference setters, this one passes a null string to store.put unchecked.
	 */
	public static void setString(String key, String value) {
		synchronized(store) {
			store.put(key, value);
		}
	}

	public static void setStringArray(String key, String[] value) {
		synchronized(store) {
			if(value != null)
				store.put(key, value);
		}
	}

	/**
	 * Native code is notified in both LOADED and INITIALIZED, a wider window than the
	 * callStatic*Method wrappers, which need INITIALIZED. Java listeners are notified afterwards
	 * whatever the state.
	 */
	public static void storeKeyChangedEvent(String key, Object data) {
		if(com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.INITIALIZED || com.galvera.Galvera.e.Status.state == com.galvera.Galvera.e.State.LOADED)
			storeKeyChangedEventNative(key, data);

		// Listeners run one after another on the calling thread, in registration order; null
		// entries are skipped.
		if(keyChangeListeners != null) {
			Iterator i = keyChangeListeners.iterator();
			while(i.hasNext()) {
				KeyChangeListener listener = (KeyChangeListener)i.next();
				if(listener != null)
					listener.onKeyChanged(key, data);
			}
		}
	}

	public native static void storeKeyChangedEventNative(String key, Object data);
}
