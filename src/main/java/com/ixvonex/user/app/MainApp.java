/*
 * Application subclass that on start stores a static context, main-thread Handler, thread and
 * thread id, optionally installs the crash handler, configures the image loader, opens the DAO
 * database and initializes FMAgent. It also keeps static shared state: a map of cart item lists
 * keyed by string and a list of message listeners that any code can add, remove and broadcast to.
 * The static getters return null until onCreate has run.
 */
package com.ixvonex.user.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;

import cn.fraudmetrix.android.FMAgent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixvonex.user.AppConfig;
import com.ixvonex.user.domain.CartItem;
import com.ixvonex.user.domain.daogenerator.DaoMaster;
import com.ixvonex.user.domain.daogenerator.DaoSession;
import com.ixvonex.user.util.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApp extends Application {
    private static boolean enabled = false;

    public static Map<String, List<CartItem>> getCartItemMap() {
        return cartItemMap;
    }

    /**
     * getCartItemMap hands out this live map, so every caller reads and changes the same instance.
     */
    private static Map<String, List<CartItem>> cartItemMap = new HashMap<>();
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private static List<MessageListener> listeners = new ArrayList<>();
    /**
     * The contains check keeps duplicates out, so each registered listener gets one call per
     * message.
     */
    public static  void addListener(MessageListener listener){
        if(! listeners.contains(listener)){
            listeners.add(listener);
        }
    }
    public static  void removeListener(MessageListener listener){
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
    /**
     * Calls the listeners registered when the message is sent, in registration order, on the
     * caller's thread. It goes over a copy, so a listener that removes itself meanwhile makes no
     * other one miss the message.
     */
    public static void notifyListeners(String message){
        if(listeners!=null){
            for (MessageListener listener : new ArrayList<>(listeners)) {
                listener.onMessage(message);
            }
        }
    }
    public static List<MessageListener> getListeners(){
        return listeners;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getContext already works for code run by the initializers below.
        context = this;
        // Created on onCreate's thread, so it posts to the main looper.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        // myTid gives the kernel thread id, not Thread.getId(), and getMainThreadId widens it to
        // long.
        mainThreadId = android.os.Process.myTid();

        // The same flag also decides FMAgent's second argument below.
        if (!AppConfig.FLAG_OFF)
            CrashHandler.getInstance().init(this);


        initImageLoader(getApplicationContext());
        initDatabase();
        FMAgent.init(this,!AppConfig.FLAG_OFF);
    }

    private void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "kky-db", null);
        // Opens or creates the file named kky-db, then builds the master and a session from it.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(database);
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        // Reads the daoMaster field directly, so it needs daoMaster set by initDatabase or
        // getDaoMaster.
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public static Context getContext() {
        return context;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context context;
    private static Handler mainHandler;
    private static Thread mainThread;
    private static int mainThreadId;

    public static void initImageLoader(Context context) {

        File cacheDir = StorageUtils.getOwnCacheDirectory(context, Environment
                .getExternalStorageDirectory() + "/Android/data/"
                + context.getPackageName() + "/cache/");
        AppLogger.debug(cacheDir.getPath());
        // Three loader threads at priority 3, a 3 MiB memory cache (3*1024*1024 bytes) keeping one
        // size per image, LIFO so the newest requests load first, an unlimited disk cache with MD5
        // file names, and 5 s connect and 30 s read timeouts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(3145728)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5000, 30000))
                .build();
        // Must run before any ImageLoader use, which is why onCreate calls it.
        ImageLoader.getInstance().init(config);
    }
    /**
     * Called synchronously on the thread that invokes notifyListeners.
     */
    public interface MessageListener{
        void onMessage (String message);
    }
}
