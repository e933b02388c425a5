/*
 * Parcels an enabled flag plus two optional binders as fields 1 to 3. The media binder is turned
 * into a y0_2 once, in the constructor, and turned back into a binder when written. The content
 * binder stays raw and becomes a kx only when getContentInterface is called.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.kx;

import a2.a_2;
import a2.c_2;

import g1.x0_2;
import g1.y0_2;

@Deprecated
public final class AdMediaParcel extends a_2 {
    public static final Parcelable.Creator<AdMediaParcel> CREATOR;
    private final IBinder contentBinder;
    private final y0_2 mediaContent;
    private final boolean enabled;

    static {
        CREATOR = new MediaContentCreator();
    }

    AdMediaParcel(boolean enabled, IBinder mediaContent, IBinder contentBinder) {
        this.enabled = enabled;
        // Converted eagerly, so getMediaContent returns the same object on every call; a null
        // binder stays null.
        this.mediaContent = mediaContent != null ? x0_2.D5(mediaContent) : null;
        this.contentBinder = contentBinder;
    }

    public final y0_2 getMediaContent() {
        return this.mediaContent;
    }

    public final kx getContentInterface() {
        IBinder binder = this.contentBinder;
        if (binder == null) {
            return null;
        }
        // Unlike the media content, this conversion runs again on every call.
        return jx.D5(binder);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = c_2.a(parcel);
        c_2.c(parcel, 1, this.enabled);
        IInterface iInterface = this.mediaContent;
        // The stored interface is written back as its binder, and null is written as null, so the
        // value the constructor received round-trips through field 2.
        c_2.g(parcel, 2, iInterface == null ? null : iInterface.asBinder(), false);
       c_2.g(parcel, 3, this.contentBinder, false);
        c_2.b(parcel, start);
    }
}
