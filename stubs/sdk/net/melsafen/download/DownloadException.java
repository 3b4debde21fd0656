// Stand-in for the download SDK's exception, written from its callers in this project.
package net.melsafen.download;

public class DownloadException extends RuntimeException {
}
