/*
 * Adapts the use case's stream to a single callback: each successful response goes to the
 * DeviceInfoReceiver, and an error is reported as a null response before its stack trace is
 * printed.
 */
package sk.evlenex.sellevia.newpokec.general.observer;

import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoResponseData;

public class DeviceInfoObserver extends DefaultObserver<DeviceInfoResponseData> {
    DeviceInfoReceiver receiver;

    public interface DeviceInfoReceiver {
        void onDeviceInfoReceived(DeviceInfoResponseData data);
    }

    public DeviceInfoObserver(DeviceInfoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onNext(DeviceInfoResponseData value) {
        receiver.onDeviceInfoReceived(value);
    }

    @Override
    public void onError(Throwable e) {
        // Receivers must treat null as failure, since the Throwable is not forwarded to them.
        receiver.onDeviceInfoReceived(null);
        if (e != null)
            e.printStackTrace();
    }
}
