/*
 * Forwards region lookups to AppPlanClient with the app segment fixed to APP, so callers supply
 * only the region. Results and failures pass through unchanged.
 */
package com.zenvotro.passwordless.license.plan;

import com.zenvotro.passwordless.license.data.Plan;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class PlanRetrieverImpl implements PlanRetriever {
    /**
     * Sent as the app path segment on every request.
     */
    private final static String APP = "ZUNU";
    private final AppPlanClient client;

    public PlanRetrieverImpl(String baseURL) {
        client = new AppPlanClient(baseURL);
    }

    @Override
    public CompletableFuture<List<Plan>> getPlans(String region) {
        return client.getPlan(APP, region);
    }
}
