/*
 * Abstract download runner: a subclass supplies the stream through openStream, and run() copies it
 * in 10 KB chunks into task.output while reporting progress to the listener. At the end it reports
 * the result as completed, corrupted, failed or cancelled. The volatile stopped flag or a thread
 * interrupt ends the copy loop early, onCancel runs on that path, and onFinish runs in the finally
 * block of each run. When task.file and task.checksum are set, a CRC32 of the file decides between
 * completed and corrupted.
 */
package net.melsafen.download;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import net.melsafen.jhub.CharkhoneSdkApp;

public abstract class Downloader implements Runnable {

	protected DownloadTask task;
	protected DownloadListener listener;

	protected volatile boolean cancelled;
	protected volatile boolean stopped;
	protected volatile boolean running = false;

	public Downloader(DownloadTask task, DownloadListener listener) {
		super();

		this.task = task;
		this.listener = listener;
	}

	/**
	 * Reads the whole file in 10 KB chunks; returns null if it cannot be opened or read, which
	 * verifyChecksum treats as a pass.
	 */
	private Long computeChecksum(File f) {
		Checksum ch = new CRC32();
		try (InputStream instr = new FileInputStream(f)) {

			byte b[] = new byte[10240];
			for (int n; -1 != (n = instr.read(b, 0, b.length));) {
				ch.update(b, 0, n);
			}

			return ch.getValue();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * @return the stream to download from, or null if it could not be opened.
	 */
	protected abstract InputStream openStream(DownloadTask task);

	protected String readAll(InputStream infile) throws IOException {
		ByteArrayOutputStream fd = new ByteArrayOutputStream();

		int readed = 0;
		byte buf[] = new byte[1024];
		// Uses the same stop and interrupt checks as run(), so a stopped read returns only the
		// bytes gathered so far, decoded with the platform default charset.
		while (!stopped && (readed = infile.read(buf)) != -1) {
			// let other threads run between reads
			Thread.yield();
			if (Thread.currentThread().isInterrupted()) {
				stopped = true;
				break;
			}
			fd.write(buf, 0, readed);
		}

		return new String(fd.toByteArray());
	}

	protected abstract void onCancel();

	protected abstract void onFinish();

	@Override
	public void run() {
		listener.onStatusChanged(task, new DownloadStatus(DownloadStatus.STARTED.code));

		InputStream infile = null;
		try {
			try {
				infile = openStream(task);

				// Done before the null-stream check, so task.output is set even when the stream
				// fails to open.
				if (task.output == null)
					task.output = new ByteArrayOutputStream();

				if (infile == null) {
					listener.onStatusChanged(task, new DownloadStatus(DownloadStatus.FAILED.code));
					return;
				}

				long read = 0;
				byte buf[] = new byte[1024 * 10];
				// curr counts from the resume offset so progress covers the whole file; an offset
				// of -1 starts at zero.
				long curr = task.offset == -1 ? 0 : task.offset;

				long startTime = System.currentTimeMillis() / 1000;
				DownloadStatus status = new DownloadStatus(DownloadStatus.DOWNLOADING.code,
						task.size);

				long downBytes = 0;
				// without a known size the progress value just cycles
				int tick = 0;
				while (!stopped && (read = infile.read(buf)) != -1) {
					// let other threads run between reads
					Thread.yield();
					if (Thread.currentThread().isInterrupted()) {
						stopped = true;
						break;
					}
					curr += read;
					downBytes += read;
					task.output.write(buf, 0, (int) read);

					long currTime = System.currentTimeMillis() / 1000;
					// With offset 400, 100 bytes read and size 1000, progress is 50; speed is
					// bytes from this run divided by elapsed seconds plus 1, which avoids dividing
					// by zero in the first second.
					if (task.size > 0) {
						listener.onStatusChanged(
								task,
								status.update((int) ((100 * curr) / task.size), downBytes
										/ ((currTime - startTime) + 1), curr));
					} else {
						listener.onStatusChanged(
								task,
								status.update(tick % 99,
										downBytes / ((currTime - startTime) + 1),
										curr));
						tick++;
					}
				}

				if (!stopped) {
					task.output.flush();
					task.output.close();
					// With a known size the final position must match exactly before the checksum
					// is tried; past the size is corrupted, short of it is failed.
					if (!task.ignoreSize && task.size > 0) {
						if (curr == task.size)
							if (verifyChecksum())
								listener.onStatusChanged(task, new DownloadStatus(
										DownloadStatus.COMPLETED.code));
							else
								listener.onStatusChanged(task, new DownloadStatus(
										DownloadStatus.CORRUPTED.code));
						else if (curr > task.size) {
							listener.onStatusChanged(task, new DownloadStatus(
									DownloadStatus.CORRUPTED.code));
						} else if (curr < task.size) {
							listener.onStatusChanged(task, new DownloadStatus(
									DownloadStatus.FAILED.code));
						}
					} else {
						// Only size -1 without ignoreSize completes unchecked; size 0, other
						// negative sizes and ignoreSize still go through the checksum.
						if (task.ignoreSize || task.size != -1) {
							if (verifyChecksum())
								listener.onStatusChanged(task, new DownloadStatus(
										DownloadStatus.COMPLETED.code));
							else
								listener.onStatusChanged(task, new DownloadStatus(
										DownloadStatus.CORRUPTED.code));
						} else {
							listener.onStatusChanged(task, new DownloadStatus(
									DownloadStatus.COMPLETED.code));
						}
					}
				} else {
					onCancel();
					listener.onStatusChanged(task, new DownloadStatus(DownloadStatus.CANCELLED.code));
				}
			} finally {
				if (infile != null)
					try {
						infile.close();
					} catch (IOException e) {
					}
				onFinish();
				// Cleared even on failure so start() can run again.
				running = false;
			}
		} catch (Throwable ie) {
			task.error = ie;
			// A DownloadException during a cancelled download propagates to the caller; any other
			// throwable is logged and reported as failed, and in both cases it is kept in
			// task.error.
			if (cancelled && ie instanceof DownloadException) {
				throw (RuntimeException) ie;
			} else {
				Log.e(CharkhoneSdkApp.TAG, "#Downloader Unable to Download ", ie);
				listener.onStatusChanged(task, new DownloadStatus(DownloadStatus.FAILED.code));
			}
		}

	}

	/**
	 * Runs the download on the calling thread; the running flag turns away a second start while
	 * one is in progress, and the other flags are reset so a stopped downloader can start over.
	 */
	public void start() {
		if (running)
			return;

		cancelled = false;
		running = true;
		stopped = false;
		run();
	}

	protected boolean verifyChecksum() {
		// With no file or a zero checksum there is nothing to compare, so the download passes.
		if (task.file != null && task.checksum != 0) {
			Long cs = computeChecksum(task.file);
			if (cs != null && cs != task.checksum)
				return false;
		}
		return true;
	}
}
