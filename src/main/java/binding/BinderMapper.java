package binding;

import java.util.Collections;
import java.util.List;

/**
 * Base of the data-binding mapper classes: each mapper names the mappers of the modules it depends on.
 */
public abstract class BinderMapper {
    /** The mappers this one depends on; none by default. */
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
