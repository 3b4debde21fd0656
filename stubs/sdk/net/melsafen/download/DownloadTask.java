// Stand-in for the download SDK's task, written from its callers in this project.
package net.melsafen.download;

import java.io.File;
import java.io.OutputStream;

public class DownloadTask {

	/** Where the downloaded bytes go; Downloader makes a ByteArrayOutputStream when null. */
	public OutputStream output;
	/** Bytes already present before the download, or -1. */
	public long offset;
	/** Expected total size in bytes; -1 or 0 when unknown. */
	public long size;
	public boolean ignoreSize;
	/** File whose CRC32 is checked against checksum, when both are set. */
	public File file;
	/** Expected CRC32 of file, or 0 for none. */
	public long checksum;
	public Throwable error;
}
