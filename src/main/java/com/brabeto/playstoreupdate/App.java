/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.brabeto.playstoreupdate;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
