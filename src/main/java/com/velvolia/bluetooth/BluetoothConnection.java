/*
 * Builds a serial Bluetooth link object whose constructor only confirms that the system
 * BluetoothManager yields an adapter and throws otherwise, storing nothing. A static send delay in
 * milliseconds, starting at 50, is held on the class itself, so every caller reads and writes one
 * shared value.
 */
package com.velvolia.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

/**
 * The serial (SPP) link over the device's Bluetooth adapter.
 */
public class BluetoothConnection
{
    /* delay in ms between sends, shared by all connections */
    private static int delay = 50;

    /**
     * Throws when the device has no Bluetooth adapter.
     */
    public BluetoothConnection(Context context, Handler handler)
    {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        // A missing system service is mapped to a null adapter, so both cases reach the same
        // exception.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null)
        {
            throw new IllegalStateException("Bluetooth is not supported");
        }
    }

    public static void setDelay(int delay)
    {
        // Any int is stored as given, including zero or negative values.
        BluetoothConnection.delay = delay;
    }

    public static int getDelay()
    {
        return BluetoothConnection.delay;
    }
}
