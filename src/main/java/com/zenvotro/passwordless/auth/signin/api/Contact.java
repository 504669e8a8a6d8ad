/*
 * Pairs a ContactKind with its contact string; Lombok adds accessors, equality and a no-args
 * constructor.
 */
package com.zenvotro.passwordless.auth.signin.api;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Contact {

    private ContactKind kind;
    private String contact;

    public Contact(ContactKind kind, String contact) {
        this.kind = kind;
        this.contact = contact;
    }

}
