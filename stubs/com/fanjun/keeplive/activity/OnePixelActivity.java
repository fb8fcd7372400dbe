package com.fanjun.keeplive.activity;

import android.app.Activity;

/**
 * Stand-in for the keep-alive library's (com.fanjun:keeplive) one-pixel activity, which no registry serves;
 * the app only tests activities against its type.
 */
public class OnePixelActivity extends Activity {
}
