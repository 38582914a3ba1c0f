package com.ralreza.femaledoctor;

import android.app.Application;

/**
 * 应用的Application
 */
public class BaseApplication extends Application {
}
