/*
 * Holds process-wide Bluetooth serial-port state in static fields that any caller can share:
 * enabled and connected flags, a device address, the last text and one BluetoothConnection.
 * loadSettings copies stored values from the SharedPreferences given to setPreferences into this
 * class, BluetoothConnection and MainActivity, and saveSettings writes them back under the same
 * keys. setPreferences must be called before either of them, or both do nothing. initBluetooth
 * must succeed before getBluetoothManager returns a non-null connection.
 */
package com.velvolia.bluetoothspp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import com.velvolia.bluetooth.BluetoothConnection;

public class SppApplication extends Application
{
    private static SharedPreferences preferences = null;

    /* Application states (variables) */
    private static boolean enabled = true;
    private static boolean connected = false;
    /**
     * Starts empty and changes only through setBtAddress or loadSettings.
     */
    private static String btAddress = "";
    private static String lastText = "";
    private static BluetoothConnection bluetoothManager = null;

    public static void initBluetooth(Context context, Handler handler)
    {
        try {
            // If the constructor throws, the exception is swallowed and the field keeps its
            // previous value, which is null until a construction succeeds.
            bluetoothManager = new BluetoothConnection(context,handler);
        } catch (Exception ex){}
    }

    public static void setPreferences(SharedPreferences preferences)
    {
        SppApplication.preferences = preferences;
    }

    public static  void setBtAddress(String btAddress)
    {
        SppApplication.btAddress = btAddress;
    }

    public static void setEnabled(boolean enabled)
    {
        SppApplication.enabled = enabled;
    }

    public static boolean getEnabled()
    {
        return SppApplication.enabled;
    }

    public static void setLastText(String lastText)
    {
        SppApplication.lastText = lastText;
    }

    public static void setConnected(boolean connected)
    {
        SppApplication.connected = connected;
    }

    public static boolean getConnected()
    {
        return SppApplication.connected;
    }

    public static String getBtAddress()
    {return SppApplication.btAddress;}

    public static String getLastText()
    {
        return SppApplication.lastText;
    }

    public static BluetoothConnection  getBluetoothManager()
    {
        return SppApplication.bluetoothManager;
    }

    public static void loadSettings()
    {
        try
        {
            SharedPreferences sharedPreferences =SppApplication.preferences;
            // Without this check both load and save would fail on a null reference, so until
            // setPreferences runs they silently do nothing.
            if(sharedPreferences != null)
            {
                // The keys here must match those in saveSettings; a missing key falls back to its
                // default, so a first run gives an empty address, delay 50 and send model 0.
                SppApplication.btAddress = sharedPreferences.getString("BtAdd", "");    //bluetooth MAC address stored
                BluetoothConnection.setDelay(sharedPreferences.getInt("BtSppDelay", 50));          //BtSppDelay, default value 50
                MainActivity.setSendModel(sharedPreferences.getInt("BtSppModel", 0));              //BtSppModel, default 0
                MainActivity.setShowHex(sharedPreferences.getBoolean("BtSppShowHex", false));      //BtSppShowHex, default false
                MainActivity.setSendHex(sharedPreferences.getBoolean("BtSppSendHex", false));      //BtSppSendHex, default false
                MainActivity.setNewLine(sharedPreferences.getBoolean("BtSppNewLine", false));      //BtSppNewLine, default false
                MainActivity.setSendText(sharedPreferences.getString("BtSppSendStr", ""));         //BtSppSendStr, default empty
            }
        } catch (Exception ex) {}
    }

    public static void saveSettings()
    {
        try
        {
            SharedPreferences sharedPreferences =SppApplication.preferences;
            if(sharedPreferences != null)
            {
                // Changes are staged in one editor so all seven values are written together by a
                // single commit.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("BtAdd", SppApplication.btAddress);
                editor.putInt("BtSppDelay", BluetoothConnection.getDelay());
                editor.putInt("BtSppModel", MainActivity.getSendModel());   //BtSppModel  : send mode
                editor.putBoolean("BtSppShowHex", MainActivity.isShowHex()); //BtSppShowHex: display mode
                editor.putBoolean("BtSppSendHex", MainActivity.isSendHex()); //BtSppSendHex: send mode
                editor.putBoolean("BtSppNewLine", MainActivity.isNewLine()); //New Line
                editor.putString("BtSppSendStr", MainActivity.getSendText());
                // commit writes synchronously and its boolean result is ignored; any exception is
                // also swallowed, so a failed save leaves no trace.
                editor.commit();
            }
        } catch (Exception ex) {}
    }
}
