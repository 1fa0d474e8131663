// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves and whose native FFmpeg cannot load here: every command reports that it failed.
package com.arthenica.ffmpegkit;

/** One FFmpeg command: its arguments, state, return code and output. */
public class FFmpegSession {
    private final String[] arguments;
    private SessionState state = SessionState.CREATED;
    private ReturnCode returnCode;
    private String failStackTrace;
    private final StringBuilder output = new StringBuilder();

    private FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getOutput() {
        return output.toString();
    }

    void fail(String reason) {
        state = SessionState.FAILED;
        returnCode = new ReturnCode(1);
        failStackTrace = reason;
        output.append(reason);
    }
}
