// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves and whose native FFmpeg cannot load here: every command reports that it failed.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
