/*
 * Asynchronously returns the plans offered in a given region.
 */
package com.zenvotro.passwordless.license.plan;

import com.zenvotro.passwordless.license.data.Plan;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface PlanRetriever {
    CompletableFuture<List<Plan>> getPlans(String region);
}
