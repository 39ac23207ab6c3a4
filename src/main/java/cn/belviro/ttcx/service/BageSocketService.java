/*
 * Bound service that returns one SocketBinder, made together with the service, to every client;
 * the binder declares no methods, so a client gains only the binding itself.
 */
package cn.belviro.ttcx.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Service the home screen holds through a SocketBinder while it is bound.
 */
public class BageSocketService extends Service {

    private final SocketBinder binder = new SocketBinder();

    public class SocketBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
