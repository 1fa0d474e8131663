package app.tasks.ui2;

import androidx.recyclerview.widget.p0_2;

import dv.ixvevan.strong.extra.data.AppDatabase;
import dv.ixvevan.strong.sniffer.TaskModel;

import app.db.query.DownloadEntity;
import app.db.query.EntryDao;

import app.browser.ui.SuspendTask;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import handler.DefaultDispatcher;

import dispatch.IoContext;

import app.support.ResourceUtils;

import scheduling.MainDispatcher;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import app.core2.UiUtils;

public final class TaskUpdateCoroutine
        extends SuspendLambda
        implements Function2 {

    public TaskUpdateCoroutine(p0_2 owner, TaskModel task, int position, Continuation2 $completion, int kind) {
        super(2, $completion);
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.position = position;
    }

    public final int kind;
    public final p0_2 owner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                final TaskUpdateCoroutine tmp1 = (TaskUpdateCoroutine) create((CoroutineScope) p1, (Continuation2) p2);
                return tmp1.invokeSuspend(Unit.INSTANCE);
            }
        }

        final TaskUpdateCoroutine tmp2 = (TaskUpdateCoroutine) create((CoroutineScope) p1, (Continuation2) p2);
        return tmp2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        switch (kind) {
            case 0: {
                Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
                switch (this.step) {
                    case 1:
                        UiUtils.throwIfFailed(param1);
                        break;
                    case 0:
                        UiUtils.throwIfFailed(param1);
                        EntryDao dao = AppDatabase.getInstance(((TaskOwner) this.owner).context).entryDao();
                        TaskModel task = this.task;
                        DownloadEntity entry = dao.findByKey(task.resourceUrl);
                        ResourceUtils.string("", "");
                        Objects.toString(entry);
                        MainDispatcher mainDispatcher = Dispatchers.mainDispatcher;
                        DefaultDispatcher dispatcher = IoContext.dispatcher;
                        SuspendTask block = new SuspendTask(entry, (TaskOwner) this.owner, task, this.position, 4);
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
        }
        Object suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.step) {
            case 1:
                UiUtils.throwIfFailed(param1);
                break;
            case 0:
                UiUtils.throwIfFailed(param1);
                EntryDao dao = AppDatabase.getInstance(((TaskListAdapter) this.owner).context).entryDao();
                TaskModel task = this.task;
                DownloadEntity entry = dao.findByKey(task.resourceUrl);
                ResourceUtils.string("", "");
                Objects.toString(entry);
                MainDispatcher mainDispatcher = Dispatchers.mainDispatcher;
                DefaultDispatcher dispatcher = IoContext.dispatcher;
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
    public final Continuation2 create(Object p1, Continuation2 completion) {
        switch (kind) {
            case 0: {
                return new TaskUpdateCoroutine(((TaskOwner) owner), task, position, completion, 0);
            }
        }

        return new TaskUpdateCoroutine(((TaskListAdapter) owner), task, position, completion, 1);
    }


    public final TaskModel task;

    public int step;
    public final int position;
}
