/*
 * Binds to a service chosen by an intent action and a package name, waits up to a timeout for its
 * IBinder, and queries it through IdServiceProxy with two raw Binder transactions. BinderWaiter is
 * the ServiceConnection that hands the binder from the connection callback to the waiting caller
 * through a one-slot queue. The call blocks on that queue, so it must run off the main thread. The
 * service is unbound after every successful bind, and every failure is rethrown unchecked through
 * sneakyThrow.
 */
package sg.bigo.ads.adid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.StringDecoder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sg.bigo.ads.parcel.ExpiringEntry;

final class AdIdServiceClient {
    public static ExpiringEntry fetchAdIdInfo(Context context, long timeoutMs) {
        try {
            // ServiceConnection callbacks are delivered on the main thread, so blocking there
            // would stall the delivery this call waits for. Main-thread calls are therefore
            // rejected with IllegalStateException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // getPackageInfo throws NameNotFoundException when the named package is absent,
                // which ends the call before any bind attempt.
                context.getPackageManager().getPackageInfo(StringDecoder.decode(142), 0);
                BinderWaiter binderWaiter = new BinderWaiter(timeoutMs);
                Intent intent = new Intent(StringDecoder.decode(6491));
                intent.setPackage(StringDecoder.decode(4388));
                // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, no unbind
                // happens and an IOException is thrown instead.
                if (context.bindService(intent, binderWaiter, 1)) {
                    try {
                        // A BinderWaiter may be polled only once; reusing one throws here.
                        if (binderWaiter.connected) {
                            throw new IllegalStateException();
                        }
                        binderWaiter.connected = true;
                        // poll returns null on timeout. The proxy then holds a null binder, and
                        // the first transact throws; that exception is rethrown after unbinding.
                        IdServiceProxy idServiceProxy = new IdServiceProxy(binderWaiter.binderQueue.poll(binderWaiter.timeoutMs, TimeUnit.MILLISECONDS));
                        String remoteId = idServiceProxy.getRemoteId();
                        Boolean boolIsLimitAdTracking = idServiceProxy.isLimitAdTracking();
                        if (remoteId != null && boolIsLimitAdTracking != null) {
                            return new ExpiringEntry(remoteId, boolIsLimitAdTracking.booleanValue());
                        }
                        return null;
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // Unbinding in finally releases the connection whether the queries return
                        // a value, return null or throw.
                        context.unbindService(binderWaiter);
                    }
                }
                throw new IOException(StringDecoder.decode(26339));
            }
            throw new IllegalStateException(StringDecoder.decode(26340));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class IdServiceProxy implements IInterface {
        private IBinder binder;

        public IdServiceProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        /**
         * Sends transaction code 1 carrying only the interface token and reads back a string.
         * readException rethrows any exception the service wrote into the reply before the string
         * is read.
         */
        public final String getRemoteId() throws RemoteException {
            Parcel parcelObtain = Parcel.obtain();
            Parcel parcelObtain2 = Parcel.obtain();
            try {
                parcelObtain.writeInterfaceToken(StringDecoder.decode(6487));
                this.binder.transact(1, parcelObtain, parcelObtain2, 0);
                parcelObtain2.readException();
                return parcelObtain2.readString();
            } finally {
                // Both parcels are recycled in finally, so the pooled Parcel objects go back even
                // when transact or readException throws.
                parcelObtain2.recycle();
                parcelObtain.recycle();
            }
        }

        public final Boolean isLimitAdTracking() throws RemoteException {
            Parcel parcelObtain = Parcel.obtain();
            Parcel parcelObtain2 = Parcel.obtain();
            try {
                parcelObtain.writeInterfaceToken(StringDecoder.decode(6487));
                // Writes an extra int 1 after the token before sending transaction code 2. Any
                // nonzero int in the reply maps to true.
                parcelObtain.writeInt(1);
                this.binder.transact(2, parcelObtain, parcelObtain2, 0);
                parcelObtain2.readException();
                return parcelObtain2.readInt() != 0;
            } finally {
                parcelObtain2.recycle();
                parcelObtain.recycle();
            }
        }
    }

    public static final class BinderWaiter implements ServiceConnection {
        /**
         * Holds at most one binder, passed from onServiceConnected to the poll in fetchAdIdInfo.
         */
        final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        /**
         * Set once the binder has been taken, so a second use of the same waiter fails.
         */
        boolean connected = false;
        long timeoutMs;

        public BinderWaiter(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If interrupted while queuing, the binder is dropped and the waiting caller times
                // out instead.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException unused) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }
}
