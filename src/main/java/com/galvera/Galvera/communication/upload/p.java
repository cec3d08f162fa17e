package com.galvera.Galvera.communication.upload;

public interface p {
	void onItemUploadStarted(a_2 item);

	void onItemUploadCompleted(a_2 item);

	void onItemUploadFailed(a_2 item, Exception e);

	void onItemUploadProgress(a_2 item);

	void onUploadStarted(e uploadfuture);

	void onUploadCompleted(e uploadfuture);

	void onUploadFailed(e uploadfuture, Exception e);

	void onUploadSessionReceived(e uploadfuture);

	void onUploadProgress(e uploadfuture);
}
