package com.zenvotro.passwordless.license.purchase;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents the input data for purchasing a plan.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class PurchasePlanInput {

    private String obfuscatedId;

    /**
     * Lombok's equals calls this method, so any subclass must override it to keep equality
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof PurchasePlanInput;
    }

}
