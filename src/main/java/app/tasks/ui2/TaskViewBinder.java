/*
 * Produces a view binding for a task layout on demand. Kind 0 looks up seven child views by id
 * under root, in a fixed order, and wraps them with root in a TaskBinding. Any other kind hands
 * root to TaskLayoutHelper.bind. binder always holds the id currently being looked up, so the
 * first lookup that returns null ends the chain and names that id in the exception.
 */
package app.tasks.ui2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vid_dl.lite.R;

import app.support.ResourceUtils;

import binding.TaskBinding;
import binding.TaskLayoutHelper;

import kotlin.jvm.functions.Function0;

public final class TaskViewBinder implements Function0 {
    public final View root;
    public final int kind;
    public TaskViewBinder(View root, int kind) {
        this.kind = kind;
        this.root = root;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int binder = R.id.e2;
                View p = this.root;
                // Each f_2.h call gets an id and root; the nested checks mean later ids are looked
                // up only when every earlier result was non-null.
                View header = com.bumptech.glide.f_2.h(R.id.e2, p);
                if (header != null) {
                    binder = R.id.f6;
                    AppCompatTextView titleView = (AppCompatTextView) com.bumptech.glide.f_2.h(R.id.f6, p);
                    if (titleView != null) {
                        binder = R.id.mz;
                        RecyclerView listView = (RecyclerView) com.bumptech.glide.f_2.h(R.id.mz, p);
                        if (listView != null) {
                            binder = R.id.wt;
                            Space space = (Space) com.bumptech.glide.f_2.h(R.id.wt, p);
                            if (space != null) {
                                binder = R.id.a3x;
                                TextView firstTextView = (TextView) com.bumptech.glide.f_2.h(R.id.a3x, p);
                                if (firstTextView != null) {
                                    binder = R.id.a3y;
                                    TextView secondTextView = (TextView) com.bumptech.glide.f_2.h(R.id.a3y, p);
                                    if (secondTextView != null) {
                                        binder = R.id.a41;
                                        ImageFilterView imageView =
                                                (ImageFilterView) com.bumptech.glide.f_2.h(R.id.a41, p);
                                        if (imageView != null) {
                                            // root itself is cast to ConstraintLayout, so a root
                                            // of another type throws ClassCastException even when
                                            // all seven views were found.
                                            return new TaskBinding((ConstraintLayout) p, header, titleView, listView, space, firstTextView, secondTextView, imageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // binder still holds the id whose lookup returned null; for example, R.id.mz when
                // the list view is absent. getResourceName turns it into its package:type/name
                // form for the message.
                String id = p.getResources().getResourceName(binder);
                throw new NullPointerException(ResourceUtils.string("", "").concat(id));
            }
            case 1: {
                // Kind 1 and any other kind both bind through TaskLayoutHelper, so only kind 0
                // builds the TaskBinding by hand.
                return TaskLayoutHelper.bind(this.root);
            }
        }
        return TaskLayoutHelper.bind(this.root);
    }
}
