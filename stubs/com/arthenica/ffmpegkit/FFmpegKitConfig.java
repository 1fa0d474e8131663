// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves and whose native FFmpeg cannot load here: every command reports that it failed.
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    /** Runs the session synchronously; here FFmpeg is absent, so the session fails. */
    public static void ffmpegExecute(FFmpegSession session) {
        session.fail("FFmpeg is not available in this build: " + session.getCommand());
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(arguments[i]);
        }
        return sb.toString();
    }
}
