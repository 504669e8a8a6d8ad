/*
 * Mutable holder for a list of Plans; Lombok supplies accessors, equals, hashCode, toString and
 * both constructors.
 */
package com.zenvotro.passwordless.license.plan;

import com.zenvotro.passwordless.license.data.Plan;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppPlans {
    private List<Plan> plans;
}
