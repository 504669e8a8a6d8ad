/*
 * Contract for starting a plan purchase, finishing asynchronously with no result value.
 */
package com.zenvotro.passwordless.license.purchase;

import java.util.concurrent.CompletableFuture;

public interface PurchaseInitiator {

    CompletableFuture<Void> purchase(PurchasePlanInput input);
}
