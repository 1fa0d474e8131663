package ixvevan.strong.extra;

import app.support.ResourceUtils;

public interface AppConstants {

    String firstLabel = ResourceUtils.decode("", "");
    String secondLabel = ResourceUtils.decode("", "");
    String thirdLabel = ResourceUtils.decode("", "");

    // Evaluated when the interface is initialized
    boolean initialized = initialize();

    // Runs the decoder on further strings without keeping the results
    public static boolean initialize() {
        ResourceUtils.decode("", "");
        ResourceUtils.decode("", "");
        ResourceUtils.decode("", "");
        ResourceUtils.decode("", "");

        return true;
    }
}
