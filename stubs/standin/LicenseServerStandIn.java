// Stand-in for the licence server (/licenses, /app_plans, /payments/*), mounted on UserServerStandIn: it always
// refuses (403, which every licence client treats as a failed call). Nothing makes it answer otherwise.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class LicenseServerStandIn implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        UserServerStandIn.send(ex, new UserServerStandIn.Reply(403, "licence refused"));
    }
}
