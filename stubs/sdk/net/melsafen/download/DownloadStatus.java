// Stand-in for the download SDK's status, written from its callers in this project.
package net.melsafen.download;

public class DownloadStatus {

	public static final DownloadStatus STARTED = new DownloadStatus(0);
	public static final DownloadStatus DOWNLOADING = new DownloadStatus(1);
	public static final DownloadStatus COMPLETED = new DownloadStatus(2);
	public static final DownloadStatus CORRUPTED = new DownloadStatus(3);
	public static final DownloadStatus FAILED = new DownloadStatus(4);
	public static final DownloadStatus CANCELLED = new DownloadStatus(5);

	public final int code;
	public final long size;
	public int progress;
	public long speed;
	public long current;

	public DownloadStatus(int code) {
		this(code, -1);
	}

	public DownloadStatus(int code, long size) {
		this.code = code;
		this.size = size;
	}

	public DownloadStatus update(int progress, long speed, long current) {
		this.progress = progress;
		this.speed = speed;
		this.current = current;
		return this;
	}
}
