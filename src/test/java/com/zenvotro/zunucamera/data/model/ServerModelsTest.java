/*
 * Checks how server DTOs are mapped to what the settings screens show. ISO timestamps become
 * day/month/year text, or an empty string when they cannot be parsed. A device counts as current
 * only when its fingerprint equals the one passed in.
 */
package com.zenvotro.zunucamera.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvotro.zunucamera.domain.model.Device;

import org.junit.Test;

/** What the settings screens show from the user server's recovery-info and device answers. */
public class ServerModelsTest {

    @Test
    public void recoveryFileDateIsShownAsDayMonthYear() {
        assertEquals("05/03/2024", new RecoveryInfoDto("2024-03-05T22:10:00.000Z").toRecoveryInfo().getCreatedAt());
        assertEquals("", new RecoveryInfoDto("not a date").toRecoveryInfo().getCreatedAt());
    }

    @Test
    public void onlyTheDeviceWithThisFingerprintIsCurrent() {
        DeviceDto dto = new DeviceDto("2024-03-05T22:10:00.000Z", "phone", "fp-1", "Pixel", "Android", "S1");
        Device here = dto.toDeviceDomain("fp-1");
        assertTrue(here.isCurrent());
        // Device times also show hours, minutes and the GMT zone, taken from the timestamp's UTC
        // value.
        assertEquals("05/03/2024 22:10 GMT", here.getUpdatedOn());
        assertFalse(dto.toDeviceDomain("fp-2").isCurrent());
    }
}
