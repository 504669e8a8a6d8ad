/*
 * Starts a plan purchase by passing the input unchanged to the purchase plan client, so the
 * returned future completes or fails exactly as that request does.
 */
package com.zenvotro.passwordless.license.purchase;

import java.util.concurrent.CompletableFuture;

public class PurchaseInitiatorImpl implements PurchaseInitiator {
    private final PurchasePlanClient playPlanClient;

    public PurchaseInitiatorImpl(PurchasePlanClient playPlanClient) {
        this.playPlanClient = playPlanClient;
    }

    @Override
    public CompletableFuture<Void> purchase(PurchasePlanInput input) {
        return playPlanClient.createPurchase(input);
    }
}
