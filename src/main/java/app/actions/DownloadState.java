/*
 * Six named states, from Idle to Error, for tracking a download.
 */
package app.actions;

public enum DownloadState {
    Idle,
    Downloading,
    Verifying,
    Ready,
    NeedsPermission,
    Error;
}
