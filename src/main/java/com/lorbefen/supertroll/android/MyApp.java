/*
 * Application class whose setup turns library logging off and always reports success, after which
 * onCreate loads resources on a new background thread, so onCreate returns without waiting for
 * loading to finish.
 */
package com.lorbefen.supertroll.android;

import lorbefen.lib.android.BaseApplication;
import lorbefen.lib.core.game.LibConfig;

public class MyApp extends BaseApplication {

    final static String tag = MyApp.class.getSimpleName();


    @Override
    protected boolean setUp() {
        super.setUp();
        LibConfig.loggingEnabled = false;

        return true;
    }

    @Override
    protected void loadResources() {
        super.loadResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(setUp()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadResources();
                }
            }).start();
        }
    }
}
