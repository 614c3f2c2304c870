/*
 * Fetches an identifier from a bound service over raw Binder transactions. It resolves an intent
 * restricted to one package, binds through an IdServiceConnection, and blocks until that
 * connection hands over the binder. Two transactions share one interface token: code 1 reads the
 * id string, and code 2 sends the int 1 and reads an int it discards. The result is wrapped in a
 * RemoteIdResult, the service is unbound in every case, and an IOException is thrown when nothing
 * resolves or the bind fails.
 */
package com.belrenor.device2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.StringDecoder;

import java.io.IOException;
import java.util.List;

// 获取远程广告标识符（通过远程服务）
public abstract class RemoteIdProvider {

    public static RemoteIdResult getRemoteServiceId(Context context) throws RemoteException, IOException, InterruptedException {

        String key = StringDecoder.decode(6487);
        // 必须在工作线程调用，主线程抛异常
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(57716));
        }

        IdServiceConnection connection = new IdServiceConnection();
        String v = StringDecoder.decode(6491);
        Intent intent = new Intent(v);
        intent.setPackage(StringDecoder.decode(4388));

        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && services.size() > 0) {
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {

                try {
                    // The consumed flag makes each connection single-use.
                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }


                    connection.consumed = true;
                    // Waits until the connection queues the binder; interruption surfaces as
                    // InterruptedException to the caller.
                    IBinder service = connection.binderQueue.take();
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String serviceId;
                    try {
                        data.writeInterfaceToken(key);    // 接口描述
                        service.transact(1, data, reply, 0);
                        // Rethrows any exception the remote side wrote into the reply before the
                        // id is read.
                        reply.readException();
                        serviceId = reply.readString();
                    } finally {
                        // Both parcels go back to the pool even when the transaction or read
                        // throws.
                        reply.recycle();
                        data.recycle();
                    }


                    data = Parcel.obtain();
                    reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(key);
                        data.writeInt(1);
                        service.transact(2, data, reply, 0);
                        reply.readException();
                        reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }


                    return new RemoteIdResult(serviceId);
                } finally {
                    try {
                        // Unbinding sits in finally, so the binding is released on success and on
                        // every failure after a successful bind.
                        context.unbindService(connection);    // 解绑服务
                    } catch (Throwable ignore) {
                    }
                }
            }
        }

        // Reached when no service resolves for the intent or bindService returns false.
        throw new IOException(StringDecoder.decode(26339));
    }


}
