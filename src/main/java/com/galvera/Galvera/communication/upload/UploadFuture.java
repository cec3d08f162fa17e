/*
 * Uploads a session in two phases: a POST of the session JSON to /videos, then a POST of each
 * item's file in list order, each one started only after the previous one succeeded. Progress and
 * outcome go to every listener registered in Uploads. The session's own state reads UPLOADING
 * meanwhile and is put back on completion or failure.
 */
package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.Session;
import com.galvera.Galvera.c.Resource;
import com.galvera.Galvera.communication.b.ResponseHandler;

import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class UploadFuture {
	public Session session;
	public UploadState state = UploadState.INTIAL;
	public Resource response;
	/**
	 * Session state saved by start and restored both when the last item finishes and in fail.
	 */
	com.galvera.Galvera.c.a.SessionState sessionState;

	public UploadFuture(Session session) { this.session = session; }

	public void start() {
		state = UploadState.RESUMED;
		sessionState = session.state;
		session.state = com.galvera.Galvera.c.a.SessionState.UPLOADING;
		Uploads.notifyListeners(x -> x.onUploadStarted(this));
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/videos",
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("video", session.toJson())).toString(), "UTF-8"), new ResponseHandler() {
			public void onSuccess(Object json) {
				response = new Resource((JSONObject) json);
				try {
					// Throws when the answer has no "video" object, which sends the upload to fail
					// through onFailure.
					response.json().getJSONObject("video");
					Uploads.notifyListeners(x -> x.onUploadSessionReceived(UploadFuture.this));
					// The item uploads use the answer's top-level "id".
					uploadItem(0, response.json().getString("id"));
				} catch (Exception ex) {
					onFailure(ex);
				}
			}

			public void onFailure(Exception ex) { fail(ex); }
		});
	}

	void uploadItem(int index, String id) {
		// Reached after the last item, or at once when the session has no items.
		if (index == session.items.size()) {
			state = UploadState.COMPLETED;
			session.state = sessionState;
			Uploads.notifyListeners(x -> x.onUploadCompleted(this));
			return;
		}
		UploadItem item = session.items.get(index);
		Uploads.notifyListeners(x -> x.onItemUploadStarted(item));
		// The path ends in the item type's lower-cased name, and the body holds the bytes
		// FileUtils.read returns for the item's path.
		com.galvera.Galvera.communication.b.Api.request(com.galvera.Galvera.communication.b.HttpMethod.POST, "/videos/" + id + "/" + item.type.name().toLowerCase(),
				new ByteArrayEntity(com.galvera.Galvera.c.FileUtils.read(item.path)), new ResponseHandler() {
			public void onSuccess(Object json) {
				// Item progress fires only once, together with completion, after the server has
				// accepted the whole item.
				Uploads.notifyListeners(x -> x.onItemUploadProgress(item));
				Uploads.notifyListeners(x -> x.onItemUploadCompleted(item));
				Uploads.notifyListeners(x -> x.onUploadProgress(UploadFuture.this));
				uploadItem(index + 1, id);
			}

			public void onFailure(Exception ex) {
				Uploads.notifyListeners(x -> x.onItemUploadFailed(item, ex));
				fail(ex);
			}
		});
	}

	void fail(Exception ex) {
		state = UploadState.INTIAL;
		session.state = sessionState;
		Uploads.notifyListeners(x -> x.onUploadFailed(this, ex));
	}
}
