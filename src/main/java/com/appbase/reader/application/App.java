package com.appbase.reader.application;

import android.app.Application;

/** The reader module's Application; the app's MainApplication extends it and does the set-up. */
public class App extends Application {
}
