package download;

import android.app.Service;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.log4j.Logger;

/** The state of the direct downloads of the download service: its service, context, subscriptions and progress handle. */
public final class DownloadSubscription {
    public static final Logger log = Logger.getLogger(DownloadSubscription.class);

    public static final Logger logger = log;

    public Service service;

    public Context context;

    /** The subscriptions of the running downloads, disposed with the service. */
    public CompositeDisposable sink;

    /** The latest progress-event subscription. */
    public Disposable handle;
}
