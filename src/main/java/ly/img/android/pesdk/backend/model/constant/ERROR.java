/*
 * Holds the licence error text and the unchecked exception raised for a feature the licence does
 * not cover.
 */
package ly.img.android.pesdk.backend.model.constant;

import androidx.annotation.Nullable;

import ly.img.android.Feature;

public class ERROR
{
    private static String FEATURE_NOT_AVAILABLE_TEXT(Feature feature)
    {
        return "Sorry but your licence do not cover the feature: \"" + feature.name() + "\"";
    }

    public static void throwIfNotAvailableFeature(@Nullable Feature feature)
    {
        throw new LicenceDoNotCoverFeatureException(FEATURE_NOT_AVAILABLE_TEXT(feature));
    }

    /**
     * Extends RuntimeException, so callers need not declare or catch it.
     */
    public static class LicenceDoNotCoverFeatureException extends RuntimeException
    {
        public LicenceDoNotCoverFeatureException(String detailMessage)
        {
            super(detailMessage);
        }
    }


}
