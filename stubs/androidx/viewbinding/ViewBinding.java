// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding artifact is not served here): the interface that
// every hand-written binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
