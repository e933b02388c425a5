/*
 * Carries an enabled flag and an optional binder across a Parcel as numbered fields, and turns the
 * binder back into a kx interface on request.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.kx;

import a2.a_2;
import a2.c_2;

public final class AdContentParcel extends a_2 {
    public static final Parcelable.Creator<AdContentParcel> CREATOR;
    private final IBinder contentBinder;
    private final boolean enabled;

    static {
        CREATOR = new ContentCreator();
    }

    /**
     * contentBinder may be null, and getContentInterface then returns null.
     */
    AdContentParcel(boolean enabled, IBinder contentBinder) {
        this.enabled = enabled;
        this.contentBinder = contentBinder;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * No interface is cached: each call with a non-null binder goes through jx.D5 again.
     */
    public final kx getContentInterface() {
        IBinder binder = this.contentBinder;
        if (binder == null) {
            return null;
        }
        return jx.D5(binder);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from c_2.a is handed back to c_2.b after both fields are written, so the two
        // calls bracket the field writes; fields 1 and 2 keep their ids in this order.
        int start = c_2.a(parcel);
        c_2.c(parcel, 1, getEnabled());
        c_2.g(parcel, 2, this.contentBinder, false);
        c_2.b(parcel, start);
    }
}
