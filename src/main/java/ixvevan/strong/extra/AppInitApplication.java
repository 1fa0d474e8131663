/*
 * Abstract Application whose onCreate does one-time process start-up and prints timestamps and
 * durations to standard output around each phase. After super.onCreate it sets up a log4j file log
 * in the external cache directory from a bundled properties asset, then writes app version and
 * device build details to that log, all inside one try block whose failures are swallowed so
 * start-up continues. It then installs a global RxJava error handler, starts a subscription over
 * the database's entry DAO, and stores the context, preferences and analytics instances in static
 * fields of other classes.
 */
package ixvevan.strong.extra;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.db.query.EntryDao;
import app.files.AppUtils;
import app.files.PropertyConstants;
import app.support.ResourceUtils;
import app.tasks.SubscribeTask;
import rx.RxSource;
import io.reactivex.plugins.RxJavaPlugins;
import schedulers.IoScheduler;
import logging.LogConfig;

import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kk.taurus.exoplayer.ExoMediaPlayer;

import dv.ixvevan.strong.extra.data.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class AppInitApplication extends Application {

    @Override
    public void onCreate() {
        // Three timestamps are taken: this one and timeMillis2 bracket super.onCreate, and
        // timeMillis3 closes the rest, so the printed deltas are super.onCreate, the remaining
        // setup, and the total.
        long timeMillis = System.currentTimeMillis();
        System.out.println(ResourceUtils.decode("", "") + timeMillis);

        super.onCreate();

        long timeMillis2 = System.currentTimeMillis();
        System.out.println(ResourceUtils.decode("", "") + timeMillis2
                + ResourceUtils.decode("", "") + (timeMillis2 - timeMillis));

        Stetho.initializeWithDefaults(this);

        // Set up file logging from the bundled properties, then log app and device details; errors are ignored
        try {
            // getExternalCacheDir returns null when shared storage is unavailable, and string
            // concatenation then yields a path beginning with the text null.
            String logFilePath = getExternalCacheDir() + File.separator + ResourceUtils.decode("", "");
            System.out.println(ResourceUtils.decode("", "") + logFilePath);
            // If the asset cannot be opened the properties stay empty, getProperty returns null,
            // and Integer.valueOf throws; the outer catch then skips file logging and all the
            // device logging below.
            Properties properties = new PropertyConstants();
            try {
                properties.load(getAssets().open(ResourceUtils.decode("", "")));
            } catch (IOException e) {
            }
            int maxFileSizeMb = Integer.valueOf(properties.getProperty(PropertyConstants.firstValue));
            int maxBackups = Integer.valueOf(properties.getProperty(PropertyConstants.secondValue));
            LogConfig logConfig = new LogConfig();
            logConfig.filePath = logFilePath;
            logConfig.rootLevel = Level.DEBUG;
            // This named logger is raised to ERROR, so its debug and info output is dropped even
            // though the root level is DEBUG.
            Logger.getLogger(ResourceUtils.decode("", "")).setLevel(Level.ERROR);
            logConfig.pattern = ResourceUtils.decode("", "");
            // The property is in megabytes: 10 becomes 10 * 1048576 = 10485760 bytes; values above
            // 2047 overflow int.
            logConfig.maxFileSize = maxFileSizeMb * 1048576;
            logConfig.maxBackups = maxBackups;
            logConfig.fileLogging = true;
            // configure runs only after every field is set, so the logger calls below already
            // write to the file.
            logConfig.configure();

            Logger logger = Logger.getLogger(AppInitApplication.class);
            logger.debug(logFilePath);
            StringBuilder versionBuilder = new StringBuilder().append(ResourceUtils.decode("", ""));
            // Falls back to 1 if the package lookup fails, and versionName stays empty in the same
            // case.
            int versionCode = 1;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            versionBuilder.append(versionCode).append(ResourceUtils.decode("", ""));
            String versionName = "";
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            logger.debug(versionBuilder.append(versionName).toString());

            // Builds one long label/value string from Build fields, the package name and version
            // data, logged as a single info line.
            String deviceInfo = ResourceUtils.decode("", "") + Build.PRODUCT;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.CPU_ABI;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.TAGS;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "");
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.DEVICE;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.DISPLAY;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.BRAND;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.BOARD;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.FINGERPRINT;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.ID;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.USER;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + getPackageName();
            // Concatenating a null String reference appends the four characters null.
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + (String) null;
            StringBuilder codeBuilder = new StringBuilder().append(deviceInfo)
                    .append(ResourceUtils.decode("", ""));
            int deviceVersionCode = 1;
            try {
                deviceVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            deviceInfo = codeBuilder.append(deviceVersionCode).toString();
            StringBuilder nameBuilder = new StringBuilder().append(deviceInfo)
                    .append(ResourceUtils.decode("", ""));
            String deviceVersionName = "";
            try {
                deviceVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            deviceInfo = nameBuilder.append(deviceVersionName).toString() + ResourceUtils.decode("", "") + Build.MODEL;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.MANUFACTURER;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.VERSION.SDK_INT;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + Build.VERSION.RELEASE;
            deviceInfo = deviceInfo + ResourceUtils.decode("", "") + AppUtils.deviceDetails();
            // Settings.System.getString returns null when the key has no value; toUpperCase then
            // throws, the outer catch ends the block and the info line is never logged.
            deviceInfo = deviceInfo + ResourceUtils.decode("", "")
                    + Settings.System.getString(getContentResolver(), ResourceUtils.decode("", ""))
                    .toUpperCase();
            logger.info(deviceInfo + ResourceUtils.decode("", "") + Build.SERIAL.toUpperCase());
        } catch (Exception e) {
        }

        // Runs whether or not the logging block succeeded, and sets ErrorConsumer(0) as RxJava's
        // global handler for errors that cannot be delivered to a subscriber.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer(0));

        EntryDao entryDao = AppDatabase.getInstance(this).entryDao();
        RxSource source = new RxSource(entryDao, 3);
        // The subscription is started on IoScheduler.instance, and subscribe() is given no
        // consumer, so emitted values are not handled here.
        new SubscribeTask(source, 3).subscribeOn(IoScheduler.instance).subscribe();

        Context applicationContext = getApplicationContext();
        com.bumptech.glide.d_2.a_10 = applicationContext;
        ExoMediaPlayer.init(this);
        // MODE_PRIVATE restricts the preferences file to this app.
        AppUtils.prefs = getApplicationContext().getSharedPreferences(ResourceUtils.decode("", ""), Context.MODE_PRIVATE);
        AppUtils.analytics = FirebaseAnalytics.getInstance(this);

        long timeMillis3 = System.currentTimeMillis();
        System.out.println(ResourceUtils.decode("", "") + timeMillis3
                + ResourceUtils.decode("", "") + (timeMillis3 - timeMillis2));
        System.out.println(ResourceUtils.decode("", "")
                + (timeMillis3 - timeMillis));
    }

}
