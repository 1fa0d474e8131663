package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the task list layout (layout_task_list) that keeps only its root: the variant of TaskViewBinder that
 * needs no child views.
 */
public final class TaskLayoutHelper implements ViewBinding {
  @NonNull
  private final View rootView;

  private TaskLayoutHelper(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskLayoutHelper bind(@NonNull View rootView) {
    return new TaskLayoutHelper(rootView);
  }
}
