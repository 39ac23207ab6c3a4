/*
 * Wraps one GATT connection to a BLE device: a bound client calls initialize, then connect with a
 * device address, then reads, writes or subscribes to characteristics once services are
 * discovered. Results come back as broadcast intents rather than return values: connection
 * changes, service discovery, and characteristic data sent as text under EXTRA_DATA. The adapter
 * and the single BluetoothGatt are the shared state. Both connect and unbind close any earlier
 * GATT first, so at most one connection is held at a time.
 */
package cn.belviro.ttcx.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

/**
 * Stands in for the car's BLE device link: a thin GATT client over Android's Bluetooth API, bound
 * by OrderDetailFragment, that reports through the com.choicemmed.bledemo.* broadcasts it listens for.
 */
public class BluetoothLeService extends Service {

    public static final String ACTION_GATT_CONNECTED = "com.choicemmed.bledemo.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.choicemmed.bledemo.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.choicemmed.bledemo.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.choicemmed.bledemo.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.choicemmed.bledemo.EXTRA_DATA";

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    /**
     * Lets a client in the same process reach this service object directly after binding; that is
     * how initialize and connect get called.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the GATT once all clients have unbound, so a later bind must call connect
        // again.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Must run before connect. It fetches the adapter from the system BluetoothManager and returns
     * false when there is no manager or adapter, in which case connect always refuses.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
        return bluetoothAdapter != null;
    }

    /**
     * Returns false without touching state for a null address or a missing adapter. Otherwise it
     * first closes any previous GATT, so repeated calls never leave two live connections, and then
     * opens a direct connection (autoConnect false) whose events arrive in gattCallback. A true
     * result only means the attempt started; ACTION_GATT_CONNECTED reports the actual link.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }
        close();
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        return bluetoothGatt != null;
    }

    /**
     * Drops the link but keeps the BluetoothGatt object, so connect or unbind still has to close
     * it; the drop is reported later through the callback as ACTION_GATT_DISCONNECTED.
     */
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Frees the GATT resources and clears the field, which turns every later read, write or
     * notification call into a silent no-op until connect runs again.
     */
    private void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /**
     * Returns null rather than an empty list when there is no connection; the list is filled only
     * once ACTION_GATT_SERVICES_DISCOVERED has been sent.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt != null) {
            bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        }
    }

    /**
     * Nothing is returned here; the value arrives asynchronously and, if the read succeeds, is
     * broadcast from onCharacteristicRead.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt != null) {
            bluetoothGatt.readCharacteristic(characteristic);
        }
    }

    /**
     * The characteristic must already carry the value to send; without a connection the call does
     * nothing.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt != null) {
            bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery starts as soon as the link is up, so clients wait for
            // ACTION_GATT_SERVICES_DISCOVERED before asking for services; the connecting and
            // disconnecting states send nothing.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery is broadcast; other statuses stop here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic);
        }
    };

    /** The car answers in text, e.g. "015|T|00000000|82|0". */
    private void broadcastData(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // The bytes become a String in the platform default charset, and a null value is sent as
        // an empty string, so receivers always get a non-null extra.
        sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, value == null ? "" : new String(value)));
    }
}
