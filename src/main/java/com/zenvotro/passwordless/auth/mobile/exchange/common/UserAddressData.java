/*
 * Holds an address paired with a user id, settable through Lombok accessors or either constructor.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.common;

import lombok.Data;

@Data
public class UserAddressData {

    private String address;
    private String userId;

    public UserAddressData(String address, String userId) {
        this.address = address;
        this.userId = userId;
    }

    public UserAddressData(){}
}
