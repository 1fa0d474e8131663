// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves and whose native FFmpeg cannot load here: every command reports that it failed.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = FFmpegSession.create(arguments);
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    public static FFmpegSession execute(String command) {
        return executeWithArguments(command.trim().split("\\s+"));
    }
}
