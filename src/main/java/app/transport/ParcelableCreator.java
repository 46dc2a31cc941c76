/*
 * One Parcelable.Creator serves many parcelable types, chosen by the type code given to the
 * constructor. createFromParcel rebuilds an instance of the matching type from the parcel, and
 * newArray allocates an array of that same type. Codes 0 to 12 each map to a type, and any other
 * code falls to ParcelImpl. Both switches must therefore map each code to the same type, and
 * adding a type means adding a case to both.
 */
package app.transport;

import R.ParcelableBadge;

import app.records.ParcelableSearchItem;
import app.records.ParcelableRecord;
import app.records.ParcelableGroup;
import app.records.ParcelableChannel;
import app.records.ParcelableState;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.cloudmessaging.zze;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.SingleDateSelector;

import app.flag.ParcelableFlag;

import app.layout.ParcelableLayout;

import java.util.ArrayList;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * This is fixed at construction, and an unknown value does not fail; it reads the parcel as a
     * ParcelImpl.
     */
    public final int type;

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new zze(parcel.readStrongBinder());
            case 1:
                ParcelableBadge parcelableBadge = new ParcelableBadge(parcel);
                // value is read from the parcel only after the constructor has been handed it, so
                // this int must follow whatever that constructor consumes.
                parcelableBadge.value = parcel.readInt();
                return parcelableBadge;
            case 2:
                return new ParcelableChannel(parcel);
            case 3:
                return new ParcelableState(parcel);
            case 4:
                ParcelableSearchItem searchItem = new ParcelableSearchItem();
                searchItem.name = parcel.readString();
                searchItem.code = parcel.readInt();
                return searchItem;
            case 5:
                // label, keys and states are overwritten by the reads below, which must follow the
                // written order: names, otherNames, channels, position, label, keys, states,
                // searchItems.
                ParcelableRecord record = new ParcelableRecord(0);
                record.label = null;
                record.keys = new ArrayList<>();
                record.states = new ArrayList<>();
                record.names = parcel.createStringArrayList();
                record.otherNames = parcel.createStringArrayList();
                record.channels = parcel.createTypedArray(ParcelableChannel.CREATOR);
                record.position = parcel.readInt();
                record.label = parcel.readString();
                record.keys = parcel.createStringArrayList();
                record.states = parcel.createTypedArrayList(ParcelableState.CREATOR);
                record.searchItems = parcel.createTypedArrayList(ParcelableSearchItem.CREATOR);
                return record;
            case 6:
                return new ParcelableGroup(parcel);
            case 7:
                return new ActivityResult(parcel);
            case 8:
                return new DateValidatorPointForward(parcel.readLong());
            case 9:
                // The first int read becomes Month.create's first argument, so the two reads must
                // match the order in which they were written.
                return Month.create(parcel.readInt(), parcel.readInt());
            case 10:
                SingleDateSelector selector = new SingleDateSelector();
                // readValue allows the stored selection to come back as null, which a plain
                // readLong could not express.
                selector.selectedItem = (Long) parcel.readValue(Long.class.getClassLoader());
                return selector;
            case 11:
                ParcelableFlag parcelableFlag = new ParcelableFlag(parcel);
                // Any nonzero byte counts as enabled.
                parcelableFlag.enable = parcel.readByte() != 0;
                return parcelableFlag;
            case 12:
                ParcelableLayout parcelableLayout = new ParcelableLayout();
                parcelableLayout.position = parcel.readInt();
                parcelableLayout.offset = parcel.readInt();
                // active is true only for exactly 1; any other int, including 2, gives false.
                parcelableLayout.active = parcel.readInt() == 1;
                int length = parcel.readInt();
                // For example, a length of 3 allocates int[3] and fills it from the next three
                // ints, while zero or a negative length leaves values unassigned.
                if (length > 0) {
                    parcelableLayout.values = new int[length];
                    parcel.readIntArray(parcelableLayout.values);
                }
                return parcelableLayout;
            default:
                // Every code not listed above, including negative ones, is read as a ParcelImpl.
                return new ParcelImpl(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new zze[i];
            case 1:
                return new ParcelableBadge[i];
            case 2:
                return new ParcelableChannel[i];
            case 3:
                return new ParcelableState[i];
            case 4:
                return new ParcelableSearchItem[i];
            case 5:
                return new ParcelableRecord[i];
            case 6:
                return new ParcelableGroup[i];
            case 7:
                return new ActivityResult[i];
            case 8:
                return new DateValidatorPointForward[i];
            case 9:
                return new Month[i];
            case 10:
                return new SingleDateSelector[i];
            case 11:
                return new ParcelableFlag[i];
            case 12:
                return new ParcelableLayout[i];
            default:
                return new ParcelImpl[i];
        }
    }
}
