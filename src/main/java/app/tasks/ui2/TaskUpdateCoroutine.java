/*
 * A two-argument suspend lambda, taking a scope and a continuation. It reads the stored download
 * entry for a task's resource URL and then switches to the main dispatcher to run a SuspendTask
 * with that entry, the adapter, the task and its list position. Kind 0 gives SuspendTask the mode
 * 4, and any other kind gives it 5. invoke builds a fresh copy through create and starts it. owner
 * must be a TaskListAdapter, or the casts throw.
 */
package app.tasks.ui2;

import androidx.recyclerview.widget.RecyclerView;

import dv.ixvevan.strong.extra.data.AppDatabase;
import dv.ixvevan.strong.sniffer.TaskModel;

import app.db.query.DownloadEntity;
import app.db.query.EntryDao;

import app.browser.ui.SuspendTask;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import app.support.ResourceUtils;

import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class TaskUpdateCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public TaskUpdateCoroutine(RecyclerView.Adapter owner, TaskModel task, int position, Continuation $completion, int kind) {
        // The arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, $completion);
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.position = position;
    }

    public final int kind;
    public final RecyclerView.Adapter owner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // invoke never runs this instance itself; each start gets its own copy with its
                // own step counter, bound to the given continuation.
                final TaskUpdateCoroutine tmp1 = (TaskUpdateCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                return tmp1.invokeSuspend(Unit.INSTANCE);
            }
        }

        final TaskUpdateCoroutine tmp2 = (TaskUpdateCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        return tmp2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        switch (kind) {
            case 0: {
                Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
                // step is the resume point: 0 on first entry and 1 after resuming from
                // withContext. Any other value is illegal.
                switch (this.step) {
                    case 1:
                        // On resume only the result is checked, so a failure from the main-thread
                        // block is rethrown here.
                        ResultKt.throwOnFailure(param1);
                        break;
                    case 0:
                        ResultKt.throwOnFailure(param1);
                        EntryDao dao = AppDatabase.getInstance(((TaskListAdapter) this.owner).getContext()).entryDao();
                        TaskModel task = this.task;
                        // The database lookup runs on whatever dispatcher launched the coroutine,
                        // before the switch to main.
                        DownloadEntity entry = dao.findByKey(task.resourceUrl);
                        ResourceUtils.string("", "");
                        Objects.toString(entry);
                        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                        CoroutineDispatcher dispatcher = Dispatchers.getMain();
                        SuspendTask block = new SuspendTask(entry, (TaskListAdapter) this.owner, task, this.position, 4);
                        // step is set before withContext so that, if the call suspends, the
                        // resumed invokeSuspend lands in case 1 instead of repeating the lookup.
                        this.step = 1;
                        // COROUTINE_SUSPENDED means the block has not finished. It is passed back
                        // up, and the result later arrives through invokeSuspend.
                        if (CoroutineLauncher.withContext(dispatcher, block, this) == suspendReturn) {
                            return suspendReturn;
                        }
                        break;
                    default:
                        throw new IllegalStateException(ResourceUtils.string("", ""));
                }
                return Unit.INSTANCE;
            }
        }
        Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.step) {
            case 1:
                ResultKt.throwOnFailure(param1);
                break;
            case 0:
                ResultKt.throwOnFailure(param1);
                EntryDao dao = AppDatabase.getInstance(((TaskListAdapter) this.owner).getContext()).entryDao();
                TaskModel task = this.task;
                DownloadEntity entry = dao.findByKey(task.resourceUrl);
                ResourceUtils.string("", "");
                Objects.toString(entry);
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                CoroutineDispatcher dispatcher = Dispatchers.getMain();
                // Identical to the kind 0 path except that SuspendTask receives mode 5.
                SuspendTask block = new SuspendTask(entry, (TaskListAdapter) this.owner, task, this.position, 5);
                this.step = 1;
                if (CoroutineLauncher.withContext(dispatcher, block, this) == suspendReturn) {
                    return suspendReturn;
                }
                break;
            default:
                throw new IllegalStateException(ResourceUtils.string("", ""));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p1, Continuation completion) {
        switch (kind) {
            case 0: {
                // Kind 0 stays 0, and every other kind becomes 1 in the copy; invokeSuspend treats
                // every non-zero kind the same.
                return new TaskUpdateCoroutine(((TaskListAdapter) owner), task, position, completion, 0);
            }
        }

        return new TaskUpdateCoroutine(((TaskListAdapter) owner), task, position, completion, 1);
    }


    public final TaskModel task;

    public int step;
    public final int position;
}
