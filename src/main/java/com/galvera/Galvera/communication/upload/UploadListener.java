/*
 * Callbacks for whole uploads and for single items, fired by UploadFuture through
 * Uploads.notifyListeners; all but onUploadStarted come from Api responses on the main thread.
 */
package com.galvera.Galvera.communication.upload;

public interface UploadListener {
	void onItemUploadStarted(UploadItem item);

	void onItemUploadCompleted(UploadItem item);

	void onItemUploadFailed(UploadItem item, Exception e);

	void onItemUploadProgress(UploadItem item);

	void onUploadStarted(UploadFuture uploadfuture);

	void onUploadCompleted(UploadFuture uploadfuture);

	void onUploadFailed(UploadFuture uploadfuture, Exception e);

	void onUploadSessionReceived(UploadFuture uploadfuture);

	void onUploadProgress(UploadFuture uploadfuture);
}
