// Stand-in for the privacy-sandbox attribution client that play-services-ads uses (androidx.privacysandbox.ads
// MeasurementManagerFutures, not served here): only the registerSource call (field a, method e) the app's code makes.
// The stand-in registers nothing.
package s1;

import android.net.Uri;
import android.view.InputEvent;

public class b_2 {
    /** The measurement manager. */
    public final Manager a = new Manager();

    public static class Manager {
        /** registerSource(attributionSource, inputEvent): nothing is registered. */
        public Object e(Uri attributionSource, InputEvent inputEvent) {
            return null;
        }
    }
}
