package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two layouts of the small action dialogs, under one class as callers use it:
 * <ul>
 * <li>layout bp (no-network dialog, root RelativeLayout): ok (retry) and pop (open settings);</li>
 * <li>layout bw (search-engine list, root LinearLayout): recyclerView.</li>
 * </ul>
 * Fields of the other layout are null. Callers look the views up themselves and construct this.
 */
public final class DialogContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View ok;
  public final View pop;
  public final RecyclerView recyclerView;

  public DialogContentBinding(@NonNull View rootView, @NonNull View ok, @NonNull View pop) {
    this.rootView = rootView;
    this.ok = ok;
    this.pop = pop;
    this.recyclerView = null;
  }

  public DialogContentBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ok = null;
    this.pop = null;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
