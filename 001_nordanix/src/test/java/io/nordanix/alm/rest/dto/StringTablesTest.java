/*
 * Checks the DTO layer and two helpers. Every compiled class of the library must load and run its
 * static initialisers. Wrapper entities must survive a JAXB marshal and unmarshal of their Entity,
 * and a typed getter must name both the bad value and the field when it fails. ProxyUtil must
 * build HTTP clients both with and without ProxySettings, and DateAdapter must read and print
 * start times. roundTrip is the shared helper: it serialises a wrapper's Entity to XML and rewraps
 * the parsed Entity through a constructor reference such as Run::new.
 */
package io.nordanix.alm.rest.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.nordanix.alm.update.testreport.DateAdapter;
import io.nordanix.commons.http.ProxySettings;
import io.nordanix.commons.http.ProxyUtil;

import jakarta.xml.bind.JAXBContext;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.http.auth.AuthScope;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.jupiter.api.Test;

/** What rests on the hidden string tables. */
class StringTablesTest {

    /**
     * Only getEntity() is marshalled, so a value survives only if the wrapper stores it as an
     * entity field; each call builds a fresh JAXBContext for Entity.
     */
    private static <T extends AbstractEntityWrapper> T roundTrip(T wrapper, Function<Entity, T> wrap) throws Exception {
        JAXBContext context = JAXBContext.newInstance(Entity.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(wrapper.getEntity(), xml);
        return wrap.apply((Entity) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
    }

    @Test
    void everyClassOfTheLibraryLoads() throws Exception {
        // Root of the output location that holds Entity's class; every .class file beneath it is
        // loaded below.
        Path classes = Paths.get(Entity.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                // A relative path such as io/nordanix/alm/rest/dto/Entity.class becomes the dotted
                // name; the ".class" suffix is cut, and nested names keep their '$' form, which
                // Class.forName accepts.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                // Passing true initialises each class, so a class whose static initialiser throws
                // fails this test.
                Class.forName(name.substring(0, name.length() - ".class".length()), true, getClass().getClassLoader());
            }
        }
    }

    @Test
    void wrappersWriteTheirFieldsAsEntityXmlAndReadThemBack() throws Exception {
        io.nordanix.alm.rest.dto.Test test = new io.nordanix.alm.rest.dto.Test("login", TestType.MANUAL);
        test.setOwner("ann");
        test.setStatus("Ready");
        // This version-control status is what makes isCheckedOut() return true after the round
        // trip.
        test.setVcStatus("Checked_Out");
        test = roundTrip(test, io.nordanix.alm.rest.dto.Test::new);
        assertEquals(TestType.MANUAL, test.getSubtype());
        assertEquals("ann", test.getOwner());
        assertEquals("Ready", test.getStatus());
        assertTrue(test.isCheckedOut());
        // The owner field is one of the fields a test is created with by default.
        assertTrue(io.nordanix.alm.rest.dto.Test.DEFAULT_REQUIRED_FIELDS.contains(io.nordanix.alm.rest.dto.Test.OWNER));
        assertTrue(test.toString().contains("login"));

        Run run = new Run("Run 1", TestType.MANUAL);
        run.setTestcyclId(5);
        run.setTestId(7);
        run.setStatus(Status.FAILED);
        // Date and time are set as separate fields and must come back as LocalDate and LocalTime,
        // not as one timestamp.
        run.setExecutionDate(LocalDate.of(2024, 3, 1));
        run.setExecutionTime(LocalTime.of(10, 15, 30));
        run.setDuration(12);
        run = roundTrip(run, Run::new);
        assertEquals(5, run.getTestCyclId());
        assertEquals(7, run.getTestId());
        assertEquals(Status.FAILED, run.getStatus());
        assertEquals(LocalDate.of(2024, 3, 1), run.getExecutionDate());
        assertEquals(LocalTime.of(10, 15, 30), run.getExecutionTime());
        assertEquals(12, run.getDuration());
        assertEquals("Run 1", run.getName());

        RunStep step = new RunStep("Step 1");
        step.setStatus(Status.PASSED);
        step.setActual("ok");
        step = roundTrip(step, RunStep::new);
        assertEquals(Status.PASSED, step.getStatus());
        assertEquals("ok", step.getActual());

        RequirementCoverage coverage = new RequirementCoverage();
        coverage.setTestId(3);
        coverage.setRequirementId(4);
        coverage = roundTrip(coverage, RequirementCoverage::new);
        assertEquals(3, coverage.getTestId());
        assertEquals(4, coverage.getRequirementId());
    }

    @Test
    void messagesNameTheBadValueAndTheField() {
        Run run = new Run("Run 1", TestType.MANUAL);
        run.setDuration(1);
        // Relies on setDuration having appended the duration field last in the run's field list.
        Field duration = run.getFields().get(run.getFields().size() - 1);
        // Non-numeric text in a numeric field makes getDuration throw IllegalArgumentException
        // instead of returning a value.
        duration.setValues(List.of("long"));
        String message = assertThrows(IllegalArgumentException.class, run::getDuration).getMessage();
        assertTrue(message.contains("long") && message.contains(duration.getName()), message);
        // toString of a REST error property must show both its key and its value.
        String property = new RestException.ExceptionProperty("key", "value").toString();
        assertTrue(property.contains("key") && property.contains("value"), property);
    }

    @Test
    void proxyUtilBuildsClientsWithAndWithoutAProxy() throws Exception {
        HttpClientContext context = HttpClientContext.create();
        // Only this context has a credentials provider; the plain client gets a fresh context and
        // null settings, meaning no proxy.
        context.setCredentialsProvider(new BasicCredentialsProvider());
        try (CloseableHttpClient plain = ProxyUtil.createHttpClient(HttpClientContext.create(), null);
                CloseableHttpClient proxied = ProxyUtil.createHttpClient(context,
                        new ProxySettings("http", "localhost", 3128, "user", "secret"))) {
            assertNotNull(plain);
            assertNotNull(proxied);
            // Building the proxied client must register the proxy user's credentials for the proxy
            // host and port in the supplied context.
            assertNotNull(context.getCredentialsProvider().getCredentials(new AuthScope("localhost", 3128)));
        }
    }

    @Test
    void dateAdapterReadsTestNgStartedAt() throws Exception {
        // The parsed value is compared as wall-clock time in the system zone, and marshal must
        // print the same text back.
        Date startedAt = new DateAdapter().unmarshal("2024-03-01T10:15:30Z");
        assertEquals(LocalDateTime.of(2024, 3, 1, 10, 15, 30), LocalDateTime.ofInstant(startedAt.toInstant(), ZoneId.systemDefault()));
        assertEquals("2024-03-01T10:15:30Z", new DateAdapter().marshal(startedAt));
    }
}
