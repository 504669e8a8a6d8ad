package com.zenvotro.passwordless.license.util;

import com.zenvotro.passwordless.license.License;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.passwordless.license.data.Plan;

/**
 * Utility class for parsing LicenseData into a License object.
 */
public class LicenseDataParser {

    /**
     * Parses the given LicenseData object into a License object.
     *
     * @param licenseData The LicenseData object to parse.
     * @return The parsed License object, or null if the input is null.
     */
    public static License parse(LicenseData licenseData) {
        if (licenseData != null) {
            // Only licenseData itself is checked for null, so a missing license details object or
            // plan throws NullPointerException.
            Plan plan = licenseData.getLicenseDetails().getPlan();
            // The argument order must match the License constructor: expiry, status and policy
            // kind, then plan name, kind and id.
            return new License(
                    licenseData.getExpiryOn(),
                    licenseData.getLicenseStatus(),
                    licenseData.getLicenseDetails().getPolicyKind(),
                    plan.getPlanName(),
                    plan.getPlanKind(),
                    plan.getPlanId());
        }
        return null;
    }
}
