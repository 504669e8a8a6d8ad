/*
 * Parcelable creator that rebuilds an EditorShowStateInitCall from a parcel by reading up to five
 * numbered fields, and makes typed arrays for it.
 */
package app.vision.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ModelInfoCreator implements Parcelable.Creator {
    public ModelInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fifth = 0;
        long fourth = 0;
        // Each field begins with a header int whose low 16 bits, kept by the char cast, are the
        // field id. For example, a header of 0x00040008 gives id 4. Ids 1, 2, 3 and 5 are read as
        // ints and id 4 as a long. Unknown ids are skipped rather than failing, and any field
        // absent from the parcel stays 0.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    first = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    second = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    third = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    fourth = ParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    fifth = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in id order 1 to 5, so the long from id 4 is the fourth argument and the
        // int from id 5 is the last.
        return new EditorShowStateInitCall(first, second, third, fourth, fifth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EditorShowStateInitCall[size];
    }

    public ModelInfoCreator(int i) {
    }
}
