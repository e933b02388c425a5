/*
 * An i_2 callback that sends one stored r_2 through a TelemetryClient's service proxy and then
 * calls c(null) on the result listener.
 */
package app.telemetry;

import y1.i_2;

import z1.r_2;

public final class TelemetryServiceCallback implements i_2 {
    public final r_2 service;

    public TelemetryServiceCallback(r_2 telemetryDataObject) {
        this.service = telemetryDataObject;
    }

    @Override
    public final void a(Object instance, Object resultListener) {
            // Both arguments are cast without checks, so they must be a TelemetryClient and an
            // r2.i_2.
            TelemetryClient telemetryClient = (TelemetryClient) instance;
            r2.i_2 resultListener2 = (r2.i_2) resultListener;
            int marker = TelemetryConstants.marker;
            TelemetryServiceProxy proxy = (TelemetryServiceProxy) telemetryClient.D();
            proxy.reportTelemetry(service);
            // c(null) runs only if reportTelemetry returned without throwing.
            resultListener2.c(null);
        }
}
