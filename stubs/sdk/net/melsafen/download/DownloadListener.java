// Stand-in for the download SDK's listener, written from its callers in this project.
package net.melsafen.download;

public interface DownloadListener {

	void onStatusChanged(DownloadTask task, DownloadStatus status);
}
