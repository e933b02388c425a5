/*
 * Configures a g_2 service client for client telemetry. It passes 270 and the callers' config and
 * callbacks to the base class, and supplies the remote interface name and start action as strings.
 * It also supplies a bundle from the given settings and turns the service binder into a
 * TelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import y1.h_2;

import z1.g_2;
import z1.u_2;

public final class TelemetryClient extends g_2 {
    private final u_2 settings;

    public TelemetryClient(Context context, Looper looper, z1.d_2 clientConfig, u_2 clientSettings, y1.c_2 connectionCallbacks, h_2 failedListener) {
        super(context, looper, 270, clientConfig, connectionCallbacks, failedListener);
        this.settings = clientSettings;
    }

    @Override
    protected final Bundle A() {
        // The bundle is taken from the settings object stored by the constructor each time A() is
        // called.
        return settings.d();
    }

    @Override
    public final int h() {
        return 203400000;
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final IInterface s(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // For a binder from the same process, queryLocalInterface can return the local object; it
        // is reused if it is already a TelemetryServiceProxy, and any other binder is wrapped in a
        // new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
        } else {
            telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
        }
        return telemetryServiceProxy;
    }

    @Override
    protected final boolean I() {
        return true;
    }

    @Override
    public final w1.d_2[] v() {
        // Returns the shared j2.d_2.b array itself, not a copy.
        return j2.d_2.b;
    }
}
