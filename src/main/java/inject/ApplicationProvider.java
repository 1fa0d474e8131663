package inject;

import pc.Supplier;

/** A provider in the application's object graph. */
public interface ApplicationProvider extends Supplier {
}
