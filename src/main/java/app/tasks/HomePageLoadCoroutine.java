/*
 * Coroutine body that attaches adapters to two RecyclerViews of the home page. invoke builds a
 * fresh copy through create, bound to the given continuation, and runs invokeSuspend on it at
 * once. invokeSuspend rethrows a failed resume result, gives the first list a MultiTypeAdapter
 * whose item callback is a HomePageSiteCallback of kind 2, and gives the second list one using the
 * page's otherAdapterOnclick. It never suspends and completes with Unit.
 */
package app.tasks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import app.ui.list.MultiTypeAdapter;
import dv.ixvevan.strong.main.HomePageView;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HomePageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecyclerView recyclerView;
    public final Context context;
    public final List list;
    public final RecyclerView otherRecyclerView;
    public final List otherList;
    public final HomePageView view;

    public HomePageLoadCoroutine(RecyclerView recyclerView, Context context, List list, RecyclerView recyclerView2, List list2, HomePageView homePageView, Continuation continuation2) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation2);
        this.recyclerView = recyclerView;
        this.context = context;
        this.list = list;
        this.otherRecyclerView = recyclerView2;
        this.otherList = list2;
        this.view = homePageView;
    }

    /**
     * create copies every captured field, so each invocation runs on its own instance tied to the
     * new continuation; the first argument is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        List list = this.otherList;
        HomePageView homePageView = this.view;
        return new HomePageLoadCoroutine(this.recyclerView, this.context, this.list, this.otherRecyclerView, list, homePageView, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomePageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomePageView homePageView = this.view;
        // Kind 2 of HomePageSiteCallback hands a clicked Site to the page's site-clicked listener
        // to show its details.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this.context, this.list, new HomePageSiteCallback(homePageView, 2));
        this.recyclerView.setAdapter(multiTypeAdapter);
        MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(this.context, this.otherList, homePageView.otherAdapterOnclick);
        this.otherRecyclerView.setAdapter(multiTypeAdapter2);
        return Unit.INSTANCE;
    }
}
