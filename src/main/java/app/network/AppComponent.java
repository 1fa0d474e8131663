/*
 * Builds the application's object graph once, from an AppModule, the App and its BuildInfo, and
 * stores each dependency in a public final field. Most fields are ScopedProvider or SingleProvider
 * wrappers around factory objects. A few, such as eventBus, preferencesStore, navigator,
 * networkModule and appContext, are stored without a wrapper. Fields are assigned in dependency
 * order because later factories take earlier fields as arguments, and a small set (dispatcher,
 * clock, timer, logger) is shared by many consumers. The same factory type recurs with different
 * trailing integers, for example ServiceFactory with 0, 1, 2 and 3.
 */
package app.network;

import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.e4_2;

import com.google.android.gms.internal.ads.a9_2;

import dv.ixvevan.strong.main.App;

import ads.AdFactory;

import app.permission2.PermissionDefaults;

import appinfo.BuildInfo;

import clock.ClockFactory;

import app.support.ComponentHolder;

import content.ContentFactory;

import app.core2.AppHelper;
import app.core2.MediaEventHandler;

import data.DataFactory;

import holders.ApplicationHolder;

import inject.ApplicationProvider;
import inject.ScopedProvider;
import inject.SingleProvider;

import lifecycle.LifecycleFactory;

import repository.RepositoryFactory;

import scheduling.SchedulerDefaults;

import app.factory.ServiceFactory;

import session.SessionFactory;

import support.SupportFactory;
import support.SupportModule;

import app.dispatch3.TaggedDelegate;
import app.dispatch3.TaggedWrapper;

import theme.ThemeDefaults;

import web.WebFactory;

import wrappers.ProviderWrapper;

public final class AppComponent {
    public final App app;
    public final BuildInfo preferences;

    public final ApplicationProvider dataSource;

    public final ApplicationProvider storage;

    public final ApplicationProvider service;
    public final ApplicationProvider client;
    public final ApplicationProvider cacheStore;
    public final ApplicationProvider dispatcher;
    public final ApplicationProvider sessionManager;
    public final ApplicationProvider clock;
    public final ApplicationProvider logger;
    public final ApplicationProvider timer;
    public final ApplicationProvider userStore;
    public final ApplicationProvider userRepository;
    public final ApplicationProvider remoteConfig;
    public final ApplicationProvider sessionRepository;
    public final ApplicationProvider syncService;
    public final ApplicationProvider workerFactory;
    public final TaggedWrapper eventBus;
    public final ApplicationProvider notifier;
    public final ApplicationProvider notificationRepository;
    public final ApplicationProvider networkState;
    public final ApplicationProvider adRepository;
    public final ApplicationProvider adLoader;
    public final ApplicationProvider adController;
    public final ComponentHolder preferencesStore;
    public final ApplicationProvider clockSource;
    public final ApplicationProvider contentRepository;
    public final ApplicationProvider adManager;
    public final ApplicationProvider lifecycleObserver;
    public final ApplicationProvider colorScheme;
    public final ApplicationProvider subscriptionRepository;
    public final ApplicationProvider paywallConfig;
    public final NavigatorFactory navigator;
    public final ApplicationProvider router;
    public final ApplicationProvider mainPresenter;
    public final ApplicationProvider scheduler;
    public final MediaEventHandler networkModule;
    public final ApplicationProvider repository;
    public final ApplicationHolder appContext;

    /**
     * All wiring happens in this constructor. Java rejects reading a final field by this.name
     * before it is assigned, so moving a statement above the one that assigns its inputs breaks
     * the build instead of passing null.
     */
    public AppComponent(AppModule module, App app, BuildInfo preferences) {
        this.app = app;
        this.preferences = preferences;

        // appContext wraps the App and feeds most factories below, so it has to be assigned first.
        this.appContext = new ApplicationHolder(app);


        this.networkModule = new MediaEventHandler(module, appContext);


        // delegate and delegateProvider are locals that exist only to build repository.
        TaggedDelegate delegate =
                new TaggedDelegate(module, appContext, 4);
        ApplicationProvider delegateProvider =
                SingleProvider.of(new MediaEventHandler(delegate, 2));

        // repository is consumed by service, sessionManager, adController, workerFactory,
        // contentProvider, adManager and router, so it comes before all of them.
        this.repository = ScopedProvider.of(
                new DataFactory(networkModule, delegateProvider, 1));

        // dataSource and storage use ServiceFactory with 1 and 3. networkState uses 2, and
        // mainPresenter builds an inline one with 0.
        this.dataSource = ScopedProvider.of(new ServiceFactory(appContext, 1));
        this.storage = ScopedProvider.of(new ServiceFactory(appContext, 3));

        this.service = SingleProvider.of(
                new DataFactory(repository, appContext, 0));

        this.client = ScopedProvider.of(new ClientFactory(module, appContext, 1));
        ApplicationProvider helperProvider = ScopedProvider.of(new AppHelper(module, 2));
        this.cacheStore = ScopedProvider.of(new TaggedDelegate(module, helperProvider, 6));

        // dispatcher is the only provider built from the BuildInfo rather than the App. It reaches
        // sessionManager, remoteConfig, contentRepository, subscriptionRepository, router and
        // mainPresenter.
        this.dispatcher = ScopedProvider.of(
                new ComponentHolder(module, new ApplicationHolder(preferences), 3));

        this.sessionManager = SingleProvider.of(
                new SessionFactory(
                        repository, client, cacheStore, appContext, dispatcher, 0));

        // clock and timer travel together into userRepository, syncService, notificationRepository
        // and adRepository. timer alone also reaches contentRepository, adManager and
        // mainPresenter.
        this.clock = ScopedProvider.of(new AppHelper(module, 1));
        // logger is shared by sessionRepository, contentRepository, adManager,
        // subscriptionRepository and mainPresenter.
        this.logger = ScopedProvider.of(new SupportFactory(module));
        this.timer = ScopedProvider.of(new SupportModule());


        // clockProvider is a bare local used only by userStore.
        MediaEventHandler clockProvider = new MediaEventHandler(module, 5);


        // userStore needs sessionManager and is in turn wrapped by userRepository.
        this.userStore = SingleProvider.of(
                new PageFactorySupplier(
                        appContext, sessionManager, clockProvider, 11));


        this.userRepository = SingleProvider.of(
                new RepositoryFactory(
                        userStore, clock, timer, 4));

        this.remoteConfig = ScopedProvider.of(new DataFactory(appContext, dispatcher, 2));


        // The c0_2 instance built here is what sessionRepository holds, and syncService then
        // builds on sessionRepository.
        c0_2 sessionManagerProvider =
                new c0_2(
                        appContext, dataSource, remoteConfig, logger, clock,
                        new TaggedDelegate(module, 5), 9
                );
        this.sessionRepository = SingleProvider.of(sessionManagerProvider);


        this.syncService = SingleProvider.of(
                new RepositoryFactory(sessionRepository, clock, timer, 2));

        // workerFactory combines repository, userRepository and syncService, so all three must
        // already be assigned.
        this.workerFactory = SingleProvider.of(
                new WebFactory(
                        repository, userRepository, syncService, 1));


        // eventBus is kept unwrapped and passed as is to notifier and contentProvider.
        this.eventBus = new TaggedWrapper(module, 6);

        this.notifier = SingleProvider.of(
                new PageFactorySupplier(
                        eventBus, appContext, storage, 10));


        this.notificationRepository = SingleProvider.of(
                new RepositoryFactory(
                        notifier, clock, timer, 3));

        this.networkState = ScopedProvider.of(new ServiceFactory(appContext, 2));


        // contentProvider is local and feeds only adRepository.
        ApplicationProvider contentProvider = SingleProvider.of(
                new ContentFactory(appContext, repository, networkState, eventBus));
        this.adRepository = SingleProvider.of(
                new WebFactory(
                        contentProvider, clock, timer, 0));

        // adLoader must exist before adController. The ModuleFactory built with 0 inside
        // adController and the one built with 1 in lifecycleObserver are separate instances.
        this.adLoader = ScopedProvider.of(new ProviderWrapper(new AdFactory(module, appContext, 1), 14));
        this.adController = ScopedProvider.of(
                new RepositoryFactory(repository, adLoader, ScopedProvider.of(new ModuleFactory(module, appContext, 0)), 1));

        // preferencesStore is a bare ComponentHolder built with 4, unlike dispatcher's wrapped one
        // built with 3. It feeds contentRepository together with clockSource.
        this.preferencesStore = new ComponentHolder(module, appContext, 4);
        this.clockSource = ScopedProvider.of(new ClockFactory());

        this.contentRepository = ScopedProvider.of(
                new c0_2(
                        networkState, preferencesStore, logger, clockSource, timer, dispatcher, 10));

        // adManager reads contentRepository, so that field is assigned just before it.
        this.adManager = SingleProvider.of(
                new a9_2(
                        dataSource, networkState, storage, repository, contentRepository,
                        new AdFactory(module, appContext, 2), logger, timer));

        this.lifecycleObserver = SingleProvider.of(
                new LifecycleFactory(4, new ModuleFactory(module, appContext, 1), appContext));

        // colorScheme here, and paywallConfig below, wrap static shared instances rather than
        // newly built factories.
        this.colorScheme = ScopedProvider.of(ThemeDefaults.instance);

        this.subscriptionRepository = ScopedProvider.of(
                new RepositoryFactory(
                        ScopedProvider.of(new AdFactory(appContext)), logger, dispatcher, 0));

        this.paywallConfig = ScopedProvider.of(PermissionDefaults.defaults);

        // navigator stays unwrapped so router can take it directly. mainPresenter instead gets a
        // separate NavigatorFactory built with 0 inside a ProviderWrapper.
        this.navigator = new NavigatorFactory(module, appContext, 1);

        ApplicationProvider navigatorProvider =
                ScopedProvider.of(new ClientFactory(module, appContext, 0));

        this.router = SingleProvider.of(
                new SessionFactory(
                        repository, navigator, dispatcher, navigatorProvider, appContext, 1));

        this.mainPresenter = ScopedProvider.of(
                new e4_2(
                        dispatcher, router,
                        ScopedProvider.of(new ServiceFactory(appContext, 0)),
                        new ProviderWrapper(new NavigatorFactory(module, appContext, 0), 27),
                        appContext, logger, timer, 8));

        this.scheduler = SingleProvider.of(SchedulerDefaults.instance);
    }
}
