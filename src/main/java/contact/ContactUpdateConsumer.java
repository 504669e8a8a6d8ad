package contact;

import com.zenvotro.passwordless.auth.mobile.contact.api.ContactUpdateClient;
import com.zenvotro.restclient.okhttp.HttpResponse;

import java.util.function.Consumer;

/**
 * A {@link Consumer} for checking the results of a contact update attempt.
 */
public final class ContactUpdateConsumer implements Consumer {
    public ContactUpdateConsumer() {}

    @Override
    public final void accept(Object response) {
        // A non-null argument that is not an HttpResponse throws ClassCastException here.
        ContactUpdateClient.checkUpdateResponse((HttpResponse) response);
    }

    public ContactUpdateConsumer(int i) {}
}
