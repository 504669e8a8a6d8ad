/*
 * Decoded response body holding only playPlanId; Lombok adds accessors and constructors.
 */
package com.zenvotro.passwordless.license.play;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlayPlan {
    private String playPlanId;
}
