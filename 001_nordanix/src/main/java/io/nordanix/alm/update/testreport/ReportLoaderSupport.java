package io.nordanix.alm.update.testreport;

import com.google.gson.Gson;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;
import io.nordanix.alm.rest.dto.Status;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * What the report loaders share: reading XML and JSON, mapping statuses, making cases and
 * attachments.
 */
final class ReportLoaderSupport {

    private ReportLoaderSupport() {
    }

    /** The report's root object, read with a JAXB context of the given root classes. */
    static Object readXml(Path path, Class<?>... roots) {
        try {
            return JAXBContext.newInstance(roots).createUnmarshaller().unmarshal(path.toFile());
        } catch (JAXBException | RuntimeException e) {
            throw unreadable(path, e);
        }
    }

    /** The report read as JSON into the given type. */
    static <T> T readJson(Path path, Gson gson, Type type) {
        try (Reader reader = Files.newBufferedReader(path)) {
            return gson.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            throw unreadable(path, e);
        }
    }

    /** The exception for a report that cannot be read, naming its file and the innermost cause, which says why. */
    static IllegalArgumentException unreadable(Path path, Exception cause) {
        return new IllegalArgumentException("Cannot read the report " + path.getFileName() + ": " + ExceptionUtils.getRootCause(cause), cause);
    }

    /** PASSED or FAILED where the value is one of theirs (ignoring case), otherwise NO_RUN. */
    static Status status(String value, List<String> passed, List<String> failed) {
        if (passed.stream().anyMatch(s -> s.equalsIgnoreCase(value))) {
            return Status.PASSED;
        }
        return failed.stream().anyMatch(s -> s.equalsIgnoreCase(value)) ? Status.FAILED : Status.NO_RUN;
    }

    /** A case with the given status, message (may be null), start (may be null) and duration in ms. */
    static TestCase testCase(String name, Status status, String message, Date start, long duration) {
        TestCase testCase = new TestCase(name);
        testCase.setStatus(status);
        testCase.setMessage(message);
        testCase.setStart(start);
        testCase.setDuration(duration);
        return testCase;
    }

    /**
     * Where the test failed while none of the suite's cases, its steps, did, adds it as their last
     * case, its time already counted in theirs.
     *
     * @return whether it added the test
     */
    static boolean addIfFailedOutsideItsSteps(TestCase test, TestSuite suite) {
        if (test.getStatus() != Status.FAILED || suite.getTestCases().stream().anyMatch(step -> step.getStatus() == Status.FAILED)) {
            return false;
        }
        test.setDuration(0);
        suite.addTestCase(test);
        return true;
    }

    /** A group of the suite, inside a parent suite of the given name unless that is null. */
    static ReportGroup group(String parentName, TestSuite suite) {
        ReportGroup group = new ReportGroup();
        if (parentName == null) {
            group.addSuite(suite);
        } else {
            TestSuite parent = new TestSuite(parentName);
            parent.addSuite(suite);
            group.addSuite(parent);
        }
        return group;
    }

    /** The non-blank parts, one a line, or null where there is none. */
    static String lines(String... parts) {
        return StringUtils.defaultIfEmpty(Stream.of(parts).filter(StringUtils::isNotBlank).collect(Collectors.joining("\n")), null);
    }

    /** An attachment of the file, named after it; without a MIME type, that is guessed from the name. */
    static Attachment attachment(Path file, String mimeType) {
        String name = file.getFileName().toString();
        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setMimeType(mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(name));
        attachment.setData(file.toFile());
        return attachment;
    }
}
