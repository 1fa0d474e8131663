// Stand-in for an internal name of UMP consent (not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package consent;

public class ConsentComponent {
    public Object applicationFactory, handlerProvider, loaderModule, executorProvider, storeProvider;
}
