/*
 * Defines named directory constants that wrap Android public storage folder names in a small
 * Parcelable holder, so a chosen target folder can be kept as a value and passed through a Parcel.
 * EnvironmentDir keeps the name in one final string field. DCIM, DOWNLOADS and PICTURES take their
 * names from the platform Environment constants, and DOCUMENTS takes its name from a literal.
 */
package ly.img.android.pesdk.backend.model.constant;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Directory constants
 */
@SuppressLint("unused")
public class Directory
{
    public static class EnvironmentDir implements Parcelable
    {
        public final String dir;

        public EnvironmentDir(String dir)
        {
            this.dir = dir;
        }

        /**
         * Reads the name back in the same single-string layout that writeToParcel writes, so the
         * two must change together.
         */
        public EnvironmentDir(Parcel in)
        {
            this.dir = in.readString();
        }

        public static final Creator<EnvironmentDir> CREATOR = new Creator<EnvironmentDir>()
        {
            @Override
            public EnvironmentDir createFromParcel(Parcel in)
            {
                return new EnvironmentDir(in);
            }

            @Override
            public EnvironmentDir[] newArray(int size)
            {
                return new EnvironmentDir[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(dir);
        }
    }

    public final static EnvironmentDir DCIM = new EnvironmentDir(Environment.DIRECTORY_DCIM);
    public final static EnvironmentDir DOWNLOADS = new EnvironmentDir(Environment.DIRECTORY_DOWNLOADS);
    public final static EnvironmentDir PICTURES = new EnvironmentDir(Environment.DIRECTORY_PICTURES);

    public static class EnvironmentDirApi19 extends EnvironmentDir
    {
        public EnvironmentDirApi19(String dir)
        {
            super(dir);
        }
    }

    /**
     * Uses the literal "Documents" rather than Environment.DIRECTORY_DOCUMENTS, a constant that
     * exists only from API level 19.
     */
    public static final EnvironmentDirApi19 DOCUMENTS = new EnvironmentDirApi19("Documents");
}
