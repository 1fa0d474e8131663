/*
 * Pairs a string tag with an RxJava Single that supplies a provider.
 */
package app.config2;

import io.reactivex.Single;

public interface ConfigSource {
    Single getProvider();

    String getTag();
}
