/*
 * JSON body of an exchange post: message, target address and device type name.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExchangeData {
    private String message;
    private String address;
    private String deviceType;
}
