/*
 * Runs AlmRestClient end to end against an in-process AlmServerStub. One shared client logs in
 * before all tests and logs out after them, so every test uses the same session and the same
 * server state. Tests create entities through that client, then check them through query, read,
 * update and attachment calls. A second client built with a wrong password checks the logged
 * request line and the 401 status. Helpers build connection parameters from the stub's port and
 * collect entity ids from query results.
 */
package io.nordanix.alm.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.rest.dto.AbstractEntityWrapper;
import io.nordanix.alm.rest.dto.AlmEntity;
import io.nordanix.alm.rest.dto.EntityType;
import io.nordanix.alm.rest.dto.Run;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.rest.dto.TestType;
import io.nordanix.stubs.alm.AlmServerStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ALM REST client against the ALM server stand-in.
 */
class AlmRestClientTest {

    /**
     * Set before the client is built, because url() asks this server for its port; connection(...)
     * works only after start has run.
     */
    private static AlmServerStub server;
    private static AlmRestClient client;

    @BeforeAll
    static void signIn() throws IOException {
        server = AlmServerStub.start(0, "alm-user", "alm-password");
        // A null log stream means nothing is logged; refusesAWrongPassword passes a PrintStream to
        // capture each request line.
        client = new AlmRestClient(connection("alm-password"), null);
        client.login();
    }

    @AfterAll
    static void signOut() {
        // Logs out while the client is still open, then closes it and stops the server.
        client.logout();
        client.close();
        server.stop();
    }

    @Test
    void refusesAWrongPassword() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // No logout is needed for this client because its login never succeeds; try-with-resources
        // still closes it.
        try (AlmRestClient intruder = new AlmRestClient(connection("wrong"), new PrintStream(log, true))) {
            assertEquals(401, assertThrows(AlmRestException.class, intruder::login).getStatusCode());
        }
        // The log holds one line per request: method, full URL, an arrow and the status; trim
        // drops the trailing line end.
        assertEquals("POST " + url() + "/authentication-point/authenticate -> 401", log.toString().trim());
    }

    @Test
    void findsCreatedEntitiesByQuery() {
        AlmEntity folder = new AlmEntity(EntityType.TEST_FOLDER);
        folder.setName("Checkout");
        folder.addField("parent-id", "2");
        // create returns the stored entity, so the reassignment is what makes getId() the
        // server-assigned id used below.
        folder = client.create(folder);
        io.nordanix.alm.rest.dto.Test test = new io.nordanix.alm.rest.dto.Test("O'Brien pays", TestType.MANUAL);
        test.addField("parent-id", String.valueOf(folder.getId()));
        test = client.create(test);
        Run run = createRun(test.getId());

        assertEquals(List.of(folder.getId()),
                ids(client.query(AlmEntity.class, EntityType.TEST_FOLDER, Map.of("name", "Checkout", "parent-id", "2"))));
        assertEquals(List.of(test.getId()), ids(client.query(io.nordanix.alm.rest.dto.Test.class, EntityType.TEST,
                Map.of("name", "O'Brien pays", "parent-id", "1 OR " + folder.getId()))));
        assertEquals(List.of(run.getId()), ids(client.query(Run.class, EntityType.RUN,
                Map.of("name", "Build 7", "test-id", String.valueOf(test.getId())))));
    }

    @Test
    void updatesARunsStatus() {
        Run run = createRun(1);
        run.setStatus(Status.PASSED);
        run.addField("comments", "expected \u001b[32mgreen\u001b[0m");
        client.update(run);

        Run read = client.read(Run.class, EntityType.RUN, run.getId());
        assertEquals(Status.PASSED, read.getStatus());
        // After the update and read, the ESC control characters are gone while the bracketed codes
        // and the text remain.
        assertEquals("expected [32mgreen[0m", read.getFieldValue("comments"));
    }

    @Test
    void attachesAFile(@TempDir Path dir) throws IOException {
        Run run = createRun(1);
        File file = Files.writeString(dir.resolve("report.xml"), "<testsuite/>").toFile();
        // The attachment is stored under the given name "junit.xml", not the file's own name, and
        // that is the name listed back.
        client.attach(EntityType.RUN, run.getId(), file, "junit.xml");

        assertEquals(List.of("junit.xml"), client.getAttachmentNames(EntityType.RUN, run.getId()));
    }

    @Test
    void readsAnErrorAnswer() {
        // No entity 999 is created, so the server answers 404 with an error body that the
        // exception parses.
        AlmRestException error = assertThrows(AlmRestException.class, () -> client.read(Run.class, EntityType.RUN, 999));

        assertEquals(404, error.getStatusCode());
        assertEquals("qccore.entity-not-found", error.getRestException().getId());
        // The exception message is the title taken from the parsed error body.
        assertEquals(error.getRestException().getTitle(), error.getMessage());
    }

    /**
     * Each run is tied to a test through test-id; updatesARunsStatus and attachesAFile pass 1, an
     * id they do not create.
     */
    private static Run createRun(long testId) {
        Run run = new Run("Build 7", TestType.MANUAL);
        run.addField("test-id", String.valueOf(testId));
        return client.create(run);
    }

    private static List<Long> ids(List<? extends AbstractEntityWrapper> entities) {
        return entities.stream().map(AbstractEntityWrapper::getId).collect(Collectors.toList());
    }

    private static String url() {
        return "http://localhost:" + server.getPort() + "/qcbin";
    }

    private static AlmConnectionParameters connection(String password) {
        return new AlmConnectionParameters(url(), "alm-user", password, "DEFAULT", "demo");
    }
}
