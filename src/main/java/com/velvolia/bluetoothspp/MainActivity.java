/*
 * Launcher activity that drives SppApplication's startup. On create it hands over the default
 * shared preferences, loads the saved settings, then initializes Bluetooth; every pause saves the
 * settings back. The send and display settings are static fields with static accessors, so they
 * outlive any one activity instance and are shared by all of them. The test shows loaded values
 * landing in these fields and saved values coming from them.
 */
package com.velvolia.bluetoothspp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * The launcher screen: it starts SppApplication and holds the send and display settings.
 */
public class MainActivity extends Activity
{
    /* Settings (variables) */
    private static int sendModel = 0;
    private static boolean showHex = false;
    private static boolean sendHex = false;
    private static boolean newLine = false;
    /**
     * Starts empty rather than null, so reading it before any load yields an empty string.
     */
    private static String sendText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The preferences must be set before loadSettings, which reads saved values from them.
        SppApplication.setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        // Loading runs before Bluetooth init, so the loaded address and delay are in place when
        // the connection is created.
        SppApplication.loadSettings();
        // A main-looper handler delivers Bluetooth messages on the UI thread.
        SppApplication.initBluetooth(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Settings are saved on every pause, not only at exit, so changes survive the process
        // being killed while in the background.
        SppApplication.saveSettings();
    }

    public static void setSendModel(int sendModel)
    {
        MainActivity.sendModel = sendModel;
    }

    public static int getSendModel()
    {
        return MainActivity.sendModel;
    }

    public static void setShowHex(boolean showHex)
    {
        MainActivity.showHex = showHex;
    }

    public static boolean isShowHex()
    {
        return MainActivity.showHex;
    }

    public static void setSendHex(boolean sendHex)
    {
        MainActivity.sendHex = sendHex;
    }

    public static boolean isSendHex()
    {
        return MainActivity.sendHex;
    }

    public static void setNewLine(boolean newLine)
    {
        MainActivity.newLine = newLine;
    }

    public static boolean isNewLine()
    {
        return MainActivity.newLine;
    }

    public static void setSendText(String sendText)
    {
        MainActivity.sendText = sendText;
    }

    public static String getSendText()
    {
        return MainActivity.sendText;
    }
}
