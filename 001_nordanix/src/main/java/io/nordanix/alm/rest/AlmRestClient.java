/*
 * Talks to ALM's REST API through one Apache HTTP client and one HttpClientContext, whose cookie
 * store keeps the session, so login must come first and close last. Entities travel as XML through
 * one shared JAXB context, and each answer is wrapped back in the caller's wrapper class. Every
 * request goes through send, which logs it to the debug log where one is given and turns an answer
 * of 400 or above into AlmRestException.
 */
package io.nordanix.alm.rest;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.rest.dto.AbstractEntityWrapper;
import io.nordanix.alm.rest.dto.Entities;
import io.nordanix.alm.rest.dto.Entity;
import io.nordanix.alm.rest.dto.EntityType;
import io.nordanix.alm.rest.dto.EntityWrapper;
import io.nordanix.alm.rest.dto.EntityWrapperFactory;
import io.nordanix.alm.rest.dto.RestException;
import io.nordanix.commons.http.ProxyUtil;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The project's client of ALM's REST API: signs in, creates, reads, updates and queries entities and attaches files.
 */
public class AlmRestClient implements Closeable {

    /**
     * Built once, when the class loads; each call makes its own marshaller or unmarshaller from
     * it.
     */
    private static final JAXBContext JAXB = createJaxbContext();

    /** What XML 1.0 cannot hold, such as the control characters of coloured console output in a failure message. */
    private static final Pattern NOT_IN_XML = Pattern.compile("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]");

    /**
     * Wraps a returned Entity through the wrapper's public constructor taking an Entity; a wrapper
     * class without one fails with IllegalArgumentException.
     */
    private static final EntityWrapperFactory WRAPPERS = new EntityWrapperFactory() {
        @Override
        public <T extends EntityWrapper> T create(Entity entity, Class<T> wrapper) {
            try {
                return wrapper.getConstructor(Entity.class).newInstance(entity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot wrap an entity in " + wrapper.getName(), e);
            }
        }
    };

    private final AlmConnectionParameters parameters;
    private final PrintStream debugLog;
    /**
     * Every request passes this context, so the cookies that login receives go with each later
     * call of this instance.
     */
    private final HttpClientContext context = HttpClientContext.create();
    private final CloseableHttpClient httpClient;

    public AlmRestClient(AlmConnectionParameters parameters, PrintStream debugLog) {
        this.parameters = parameters;
        this.debugLog = debugLog;
        context.setCookieStore(new BasicCookieStore());
        context.setCredentialsProvider(new BasicCredentialsProvider());
        // The proxy settings are read only here, so later changes to the parameters do not reach
        // this client.
        this.httpClient = ProxyUtil.createHttpClient(context, parameters.getProxySettings());
    }

    /**
     * Signs in in two steps. The authentication point takes Basic credentials, made of the user
     * name and password joined by a colon and Base64-encoded in UTF-8. The site-session call then
     * opens the REST session. A refused step throws AlmRestException.
     */
    public void login() {
        HttpPost authenticate = new HttpPost(parameters.getUrl() + "/authentication-point/authenticate");
        String credentials = parameters.getUserName() + ":" + parameters.getPassword();
        authenticate.setHeader(HttpHeaders.AUTHORIZATION,
                "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        send(authenticate);
        send(new HttpPost(parameters.getUrl() + "/rest/site-session"));
    }

    public void logout() {
        try {
            send(new HttpDelete(parameters.getUrl() + "/rest/site-session"));
        } catch (RuntimeException e) {
            // signing out is a courtesy: the session ends with the client anyway
        }
    }

    /**
     * Posts the entity to its type's collection and answers what ALM sends back, wrapped in the
     * argument's own class, so the caller reads the new id from the result, not from the argument.
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractEntityWrapper> T create(T entity) {
        HttpPost post = new HttpPost(collectionUrl(entity.getType()));
        return WRAPPERS.create(sendEntity(post, entity.getEntity()), (Class<T>) entity.getClass());
    }

    /**
     * Puts the entity to its collection URL followed by its id, so the entity must carry an id
     * field; only the fields it carries are sent.
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractEntityWrapper> T update(T entity) {
        HttpPut put = new HttpPut(collectionUrl(entity.getType()) + "/" + entity.getId());
        return WRAPPERS.create(sendEntity(put, entity.getEntity()), (Class<T>) entity.getClass());
    }

    /**
     * The answer must be a single entity: anything else fails the cast with ClassCastException.
     */
    public <T extends AbstractEntityWrapper> T read(Class<T> wrapper, EntityType type, long id) {
        return WRAPPERS.create((Entity) fromXml(send(new HttpGet(collectionUrl(type) + "/" + id))), wrapper);
    }

    /**
     * Builds the query as name[value] pairs joined by semicolons inside braces and asks for the
     * largest page size. For example, test-id 42 gives {test-id[42]}. Several filters follow the
     * map's iteration order.
     */
    public <T extends AbstractEntityWrapper> List<T> query(Class<T> wrapper, EntityType type, Map<String, String> filters) {
        String query = filters.entrySet().stream()
                .map(filter -> filter.getKey() + "[" + queryValue(filter.getValue()) + "]")
                .collect(Collectors.joining(";", "{", "}"));
        try {
            URIBuilder uri = new URIBuilder(collectionUrl(type)).addParameter("query", query).addParameter("page-size", "max");
            return readEntities(new HttpGet(uri.build())).map(entity -> WRAPPERS.create(entity, wrapper))
                    .collect(Collectors.toList());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Sends the file's bytes as an octet stream, with the Slug header giving the attachment's name
     * in ALM.
     */
    public void attach(EntityType type, long id, File file, String name) {
        HttpPost post = new HttpPost(collectionUrl(type) + "/" + id + "/attachments");
        post.setHeader("Slug", name);
        post.setEntity(new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM));
        send(post);
    }

    public List<String> getAttachmentNames(EntityType type, long id) {
        return readEntities(new HttpGet(collectionUrl(type) + "/" + id + "/attachments"))
                .map(entity -> entity.getFieldValue(AbstractEntityWrapper.NAME)).collect(Collectors.toList());
    }

    @Override
    public void close() {
        try {
            httpClient.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A filter value as ALM's query reads it: digits as they are, text quoted, alternatives joined by " OR ".
     */
    private static String queryValue(String value) {
        // Splits the value on " OR " and quotes each alternative that is not all digits, putting a
        // backslash before its single quotes. For example, 12 OR Smoke's run becomes 12 OR
        // 'Smoke\'s run', and an empty value becomes ''.
        return Stream.of(value.split(" OR "))
                .map(alternative -> alternative.matches("\\d+") ? alternative : "'" + alternative.replace("'", "\\'") + "'")
                .collect(Collectors.joining(" OR "));
    }

    /**
     * Every entity URL is built here as url/rest/domains/domain/projects/project/collection, so a
     * url ending in a slash gives a double slash.
     */
    private String collectionUrl(EntityType type) {
        return parameters.getUrl() + "/rest/domains/" + parameters.getDomain() + "/projects/" + parameters.getProject() + "/"
                + type.getCollectionName();
    }

    private Stream<Entity> readEntities(HttpGet get) {
        return ((Entities) fromXml(send(get))).getEntities().stream();
    }

    private Entity sendEntity(HttpEntityEnclosingRequestBase request, Entity entity) {
        // Marshals into a string first, so the characters that XML cannot hold are stripped from
        // the whole text before it is sent.
        StringWriter xml = new StringWriter();
        try {
            JAXB.createMarshaller().marshal(entity, xml);
        } catch (JAXBException e) {
            throw new IllegalArgumentException(e);
        }
        // Sent in UTF-8, as the XML declaration says, without the characters that XML cannot hold
        request.setEntity(new StringEntity(NOT_IN_XML.matcher(xml.toString()).replaceAll(""),
                ContentType.APPLICATION_XML.withCharset(StandardCharsets.UTF_8)));
        return (Entity) fromXml(send(request));
    }

    /**
     * Sends the request in the session and answers the body of the answer; an error answer throws AlmRestException.
     */
    private byte[] send(HttpRequestBase request) {
        // The try closes the response even when an error answer throws, which frees the connection
        // for the session's next request.
        try (CloseableHttpResponse response = httpClient.execute(request, context)) {
            int status = response.getStatusLine().getStatusCode();
            if (debugLog != null) {
                debugLog.println(request.getMethod() + " " + request.getURI() + " -> " + status);
            }
            // An answer without a body gives an empty array, so login and attach, which ignore the
            // body, still succeed.
            byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            // The message is the title of ALM's error XML, or the status line where the body holds
            // no such XML.
            if (status >= 400) {
                RestException error = readError(body);
                throw new AlmRestException(status, error == null ? response.getStatusLine().toString() : error.getTitle(), error);
            }
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static RestException readError(byte[] body) {
        try {
            Object error = fromXml(body);
            return error instanceof RestException ? (RestException) error : null;
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private static Object fromXml(byte[] body) {
        try {
            return JAXB.createUnmarshaller().unmarshal(new ByteArrayInputStream(body));
        } catch (JAXBException e) {
            throw new IllegalStateException("ALM answered no readable XML", e);
        }
    }

    /**
     * Runs from a static initializer, so a failure here leaves the class unusable.
     */
    private static JAXBContext createJaxbContext() {
        try {
            return JAXBContext.newInstance(Entity.class, Entities.class, RestException.class);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }
}
