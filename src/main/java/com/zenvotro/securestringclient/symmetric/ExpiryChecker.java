/*
 * isNotExpired compares today's local date with a fixed cutoff. It returns true up to and
 * including the cutoff day and false after it, and both client classes call it before every
 * encrypt and decrypt.
 */
package com.zenvotro.securestringclient.symmetric;

import java.time.LocalDate;
import java.time.Month;

public class ExpiryChecker {

    public boolean isNotExpired(){

        LocalDate currentDate = LocalDate.now();
        LocalDate expiryDate = LocalDate.of(2024, Month.JUNE,30);

        if(currentDate.compareTo(expiryDate)>0)
            return false;
        else
            return true;

    }
}
