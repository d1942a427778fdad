package io.nordanix.alm;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks the licence server, whose address the system property {@value #SERVER_PROPERTY} gives,
 * whether a licence is valid. Only an answer of 200 accepts it.
 */
final class LicenceCheck {

    static final String SERVER_PROPERTY = "nordanix.licence.url";

    private LicenceCheck() {
    }

    /**
     * @throws IllegalStateException with the reason, where no server is set, it does not answer or
     *         it refuses the licence
     */
    static void check(LicenseKeyOrContent licence) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtils.isBlank(server)) {
            throw new IllegalStateException("Licence check failed: no licence server is set (system property " + SERVER_PROPERTY + ").");
        }
        HttpResponse<String> answer;
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(server)).timeout(Duration.ofSeconds(30))
                    .POST(HttpRequest.BodyPublishers.ofString(StringUtils.defaultString(licence == null ? null : licence.getContent())))
                    .build();
            answer = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()
                    .send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalStateException("Licence check failed: the licence server " + server + " did not answer: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Licence check failed: interrupted while asking the licence server " + server, e);
        }
        if (answer.statusCode() != 200) {
            throw new IllegalStateException("Licence check failed: the licence server " + server + " refused the licence ("
                    + answer.statusCode() + "): " + answer.body());
        }
    }
}
