/*
 * One recording session, owning a folder named by its random id under the cache directory,
 * numbered item files, metadata, and a lazily created frame writer and upload future. State moves
 * from OPEN to RECORDING to STOPPED to CLOSED through the methods below, and state changes and
 * most setters notify the Sessions listeners. Closing a non-persisted session deletes its files
 * and removes it from the registry.
 */
package com.galvera.Galvera.c.a;

import com.galvera.Galvera.communication.upload.UploadItem;
import com.galvera.Galvera.encoding.FrameWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Session {
	String id = UUID.randomUUID().toString();
	public SessionState state = SessionState.OPEN;
	public ArrayList<UploadItem> items = new ArrayList<>();
	boolean persist;
	JSONObject clientMetadata = new JSONObject(), metadata = new JSONObject();
	FrameWriter encoder;
	com.galvera.Galvera.communication.upload.UploadFuture upload;

	public String getId() { return id; }

	public SessionState getState() { return state; }

	public JSONObject toJson() { return com.galvera.Galvera.Utils.json(Map.of("id", id, "state", state.name(), "persist", persist, "client_metadata", clientMetadata, "metadata", metadata)); }

	File folder() { return new File(com.galvera.Galvera.c.FileUtils.folder(), id); }

	public String addItem(ItemType type) {
		folder().mkdirs();
		// The file name is the current item count plus the type, so the first item might be
		// "0.video" and the next "1.thumbnail". The folder is created first so writers can open
		// the path.
		UploadItem item = new UploadItem(type, new File(folder(), items.size() + "." + type.name().toLowerCase()).getPath());
		items.add(item);
		return item.path;
	}

	/**
	 * The first thumbnail wins; returns null when none was added.
	 */
	public String thumbnailPath() {
		for (UploadItem item : items)
			if (item.type == ItemType.THUMBNAIL)
				return item.path;
		return null;
	}

	public void setPersist(boolean persist) {
		this.persist = persist;
		Sessions.notifyListeners(x -> x.onUpdate(this));
	}

	public void setClientMetadata(JSONObject clientMetadata) {
		this.clientMetadata = clientMetadata;
		Sessions.notifyListeners(x -> x.onUpdate(this));
	}

	/**
	 * Copies the Store's entries, so later changes to the Store don't reach this session; unlike
	 * the other setters, it notifies no listener.
	 */
	public void setMetadata(com.galvera.Galvera.c.Store store) { metadata = com.galvera.Galvera.Utils.json(new HashMap(store.map)); }

	public void startRecording() {
		state = SessionState.RECORDING;
		Sessions.notifyListeners(x -> x.onRecordingStarted(this));
	}

	public void stopRecording() {
		state = SessionState.STOPPED;
		encoder = null;
		Sessions.notifyListeners(x -> x.onRecordingStopped(this));
	}

	public void close() {
		state = SessionState.CLOSED;
		// Clearing current makes the next currentOrOpen open a new session.
		if (Sessions.current == this)
			Sessions.current = null;
		// onClose fires while the files still exist; onClean fires only after they are deleted and
		// the session is unregistered.
		Sessions.notifyListeners(x -> x.onClose(this));
		if (!persist) {
			for (UploadItem x : items)
				new File(x.path).delete();
			// File.delete removes only an empty directory, which is why the item files are deleted
			// first.
			folder().delete();
			Sessions.sessions.remove(this);
			Sessions.notifyListeners(x -> x.onClean(this));
		}
	}

	/**
	 * Returns null unless recording. The first call in a recording adds a video item to write
	 * into, and because stopRecording resets the writer, each recording gets its own video file.
	 */
	public FrameWriter encoder() {
		if (encoder == null && state == SessionState.RECORDING)
			encoder = new FrameWriter(addItem(ItemType.VIDEO));
		return encoder;
	}

	/**
	 * Created once and reused for the rest of the session's life.
	 */
	public com.galvera.Galvera.communication.upload.UploadFuture upload() {
		if (upload == null)
			upload = new com.galvera.Galvera.communication.upload.UploadFuture(this);
		return upload;
	}
}
