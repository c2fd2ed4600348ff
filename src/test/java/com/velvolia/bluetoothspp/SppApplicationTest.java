/*
 * Robolectric tests of the settings round trip between the default shared preferences and the
 * static fields on SppApplication, BluetoothConnection and MainActivity, plus SppApplication's
 * Bluetooth setup. Starting MainActivity runs its create path, which loads settings and
 * initializes Bluetooth; pausing it saves them. The settings are static, so values can carry over
 * between tests, and each test sets what it checks before acting.
 */
package com.velvolia.bluetoothspp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.velvolia.bluetooth.BluetoothConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class SppApplicationTest
{
    /**
     * The test runtime's application, asserted below to be SppApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences MainActivity passes to SppApplication, so writes here are what
     * loading reads.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private ActivityController<MainActivity> start()
    {
        // setup() drives the activity through create, start and resume, so onCreate's load and
        // Bluetooth init have run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startLoadsEverySettingAndBluetooth()
    {
        assertTrue(app instanceof SppApplication);
        // commit() writes synchronously, so the values are stored before start() reads them.
        prefs.edit().putString("BtAdd", "00:11:22:33:44:55").putInt("BtSppDelay", 120)
                .putInt("BtSppModel", 2).putBoolean("BtSppShowHex", true).putBoolean("BtSppSendHex", true)
                .putBoolean("BtSppNewLine", true).putString("BtSppSendStr", "AT").commit();
        BluetoothConnection before = SppApplication.getBluetoothManager();
        start();
        assertEquals("00:11:22:33:44:55", SppApplication.getBtAddress());
        assertEquals(120, BluetoothConnection.getDelay());
        assertEquals(2, MainActivity.getSendModel());
        assertTrue(MainActivity.isShowHex());
        assertTrue(MainActivity.isSendHex());
        assertTrue(MainActivity.isNewLine());
        assertEquals("AT", MainActivity.getSendText());
        // A different instance after start shows initBluetooth replaced the manager.
        assertNotSame(before, SppApplication.getBluetoothManager());
    }

    @Test
    public void pauseSavesEverySetting()
    {
        ActivityController<MainActivity> controller = start();
        SppApplication.setBtAddress("AA:BB:CC:DD:EE:FF");
        BluetoothConnection.setDelay(75);
        MainActivity.setSendModel(1);
        MainActivity.setShowHex(true);
        MainActivity.setSendHex(false);
        MainActivity.setNewLine(true);
        MainActivity.setSendText("hello");
        // Pausing triggers onPause, which saves every setting.
        controller.pause();
        assertEquals("AA:BB:CC:DD:EE:FF", prefs.getString("BtAdd", null));
        assertEquals(75, prefs.getInt("BtSppDelay", 0));
        assertEquals(1, prefs.getInt("BtSppModel", 0));
        assertTrue(prefs.getBoolean("BtSppShowHex", false));
        // The default here is true, so reading false proves false was actually written.
        assertFalse(prefs.getBoolean("BtSppSendHex", true));
        assertTrue(prefs.getBoolean("BtSppNewLine", false));
        assertEquals("hello", prefs.getString("BtSppSendStr", null));
    }

    @Test
    public void wrongTypeStopsLoadingAtThatSetting()
    {
        // Values set before loading; if they survive, loading never reached those fields.
        MainActivity.setSendModel(3);
        MainActivity.setSendText("kept");
        prefs.edit().putString("BtAdd", "01:02:03:04:05:06").putInt("BtSppDelay", 10)
                .putString("BtSppModel", "1").putString("BtSppSendStr", "new").commit();
        start();
        assertEquals("01:02:03:04:05:06", SppApplication.getBtAddress());
        assertEquals(10, BluetoothConnection.getDelay());
        assertEquals(3, MainActivity.getSendModel());
        assertEquals("kept", MainActivity.getSendText());
    }

    @Test
    public void initBluetoothKeepsManagerWithoutAdapter()
    {
        Handler handler = new Handler(Looper.getMainLooper());
        SppApplication.initBluetooth(app, handler);
        BluetoothConnection before = SppApplication.getBluetoothManager();
        assertNotNull(before);
        // From here Robolectric reports no Bluetooth support, so the BluetoothConnection
        // constructor throws.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        SppApplication.initBluetooth(app, handler);
        // initBluetooth lets no exception escape and leaves the earlier manager in place.
        assertSame(before, SppApplication.getBluetoothManager());
    }
}
