package repository;

import hosts.HostsDataSource;
import initializer.HomePageInitializer;
import initializer.NoOpInitializer;
import logging.Logger;
import pc.Supplier;

/**
 * Providers by kind: 1 the hosts source (the bundled hosts file from the AssetManager), 2 and 3 the
 * bookmark and history pages' tab initializers, 4 the start page's; 0 hands on its first provider's object.
 * The schedulers (second, third) are those the initializers run on.
 */
public final class RepositoryFactory implements Supplier {
    public final Supplier first;
    public final Supplier second;
    public final Supplier third;
    public final int kind;

    public RepositoryFactory(Supplier first, Supplier second, Supplier third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new HostsDataSource(new Logger(), second.get());
            case 2:
            case 3:
                return new NoOpInitializer();
            case 4:
                return new HomePageInitializer();
            default:
                return first.get();
        }
    }
}
