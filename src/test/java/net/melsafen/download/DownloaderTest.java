/*
 * Runs Downloader with a stubbed openStream and records the last status it reports. A stream that
 * matches the task's size is expected to end COMPLETED or CORRUPTED, depending on the stored
 * checksum. A short stream, a null stream or an opening exception is expected to end FAILED. Each
 * task writes into memory and gets a temporary file holding DATA, plus the given checksum.
 */
package net.melsafen.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /**
     * openStream compares BROKEN by identity, so only this exact array triggers the exception; it
     * is told apart from null and from any other empty array.
     */
    private static final byte[] DATA = "downloaded content".getBytes(), BROKEN = {};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The size is DATA.length, so any stream shorter than DATA falls short of the task.
     */
    private DownloadTask task(long checksum) throws IOException {
        DownloadTask task = new DownloadTask();
        task.output = new ByteArrayOutputStream();
        task.size = DATA.length;
        task.file = tmp.newFile();
        Files.write(task.file.toPath(), DATA);
        task.checksum = checksum;
        return task;
    }

    /** Starts a download serving the given bytes (null: the stream cannot be opened; BROKEN: opening it throws); returns the last status code. */
    private static int download(DownloadTask task, final byte[] served) {
        // Starts at -1 so that a run which reports no status is seen; the value is read right
        // after start() returns.
        final int[] last = {-1};
        new Downloader(task, (t, status) -> last[0] = status.code) {
            @Override
            protected InputStream openStream(DownloadTask t) {
                // Throwing here stands for a stream that fails while it is being opened.
                if (served == BROKEN) throw new DownloadException();
                return served == null ? null : new ByteArrayInputStream(served);
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected void onFinish() {
            }
        }.start();
        return last[0];
    }

    @Test
    public void completeDownloadIsVerifiedAgainstFileChecksum() throws IOException {
        CRC32 crc = new CRC32();
        crc.update(DATA);
        // The task's file holds DATA and its checksum is DATA's CRC32, so this download should
        // complete.
        DownloadTask task = task(crc.getValue());
        assertEquals(DownloadStatus.COMPLETED.code, download(task, DATA));
        assertArrayEquals(DATA, ((ByteArrayOutputStream) task.output).toByteArray());

        // Adding 1 to the checksum breaks the match, and the same bytes are reported as CORRUPTED.
        assertEquals(DownloadStatus.CORRUPTED.code, download(task(crc.getValue() + 1), DATA));
    }

    @Test
    public void shortUnopenableOrBrokenStreamFails() throws IOException {
        DownloadTask task = task(0);
        // One byte short of the task's size ends FAILED, yet the bytes received stay in the
        // output.
        byte[] part = Arrays.copyOf(DATA, DATA.length - 1);
        assertEquals(DownloadStatus.FAILED.code, download(task, part));
        assertArrayEquals(part, ((ByteArrayOutputStream) task.output).toByteArray());

        assertEquals(DownloadStatus.FAILED.code, download(task(0), null));
        assertEquals(DownloadStatus.FAILED.code, download(task(0), BROKEN));
    }
}
