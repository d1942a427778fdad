/*
 * Keeps every entity only in memory for the life of the process, so all data is gone once it stops
 * or restarts, unlike an ALM server, which stores its entities in its database.
 */
package io.nordanix.stubs.alm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stand-in for an ALM server's REST API: sign-in of one user, the entities of any collection kept in memory per
 * domain and project (create, query, read, update), attachments, and errors as {@code QCRestException} XML. It
 * serves under {@code http://localhost:{port}/qcbin}; every project starts with the test plan's {@code Subject}
 * folder (id 2) and the test lab's {@code Root} folder (id 1).
 */
public final class AlmServerStub {

    /** One filter of a query, {@code name[value]}, where quoted values may hold any character. */
    private static final Pattern FILTER = Pattern.compile("([^;{}\\[]+)\\[((?:'(?:\\\\.|[^'\\\\])*'|[^\\]'])*)\\]");

    private final HttpServer server;
    private final String authorization;
    private final Set<String> ssoTokens = new HashSet<>();
    private final Set<String> sessions = new HashSet<>();
    /** The entities by id, per collection path such as /rest/domains/D/projects/P/runs/1001/attachments. */
    private final Map<String, TreeMap<Long, StoredEntity>> collections = new HashMap<>();

    private AlmServerStub(HttpServer server, String user, String password) {
        this.server = server;
        // Only this one user name and password can sign in, whereas an ALM server checks sign-in
        // against its own user accounts.
        this.authorization = "Basic "
                + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        AlmServerStub stub = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("ALM server stand-in listening on http://localhost:" + stub.getPort() + "/qcbin");
    }

    public static AlmServerStub start(int port, String user, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AlmServerStub stub = new AlmServerStub(server, user, password);
        server.createContext("/qcbin", exchange -> {
            try {
                stub.answer(exchange, exchange.getRequestURI().getPath().substring("/qcbin".length()));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String path) throws Exception {
        boolean siteSession = path.equals("/rest/site-session");
        if (path.equals("/authentication-point/authenticate")
                && authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            ssoTokens.add(setCookie(exchange, "LWSSO_COOKIE_KEY"));
            empty(exchange, 200);
        } else if (siteSession && exchange.getRequestMethod().equals("DELETE")) {
            sessions.remove(cookie(exchange, "QCSession"));
            empty(exchange, 200);
        } else if (siteSession && ssoTokens.contains(cookie(exchange, "LWSSO_COOKIE_KEY"))) {
            sessions.add(setCookie(exchange, "QCSession"));
            empty(exchange, 201);
        } else if (path.startsWith("/rest/domains/") && sessions.contains(cookie(exchange, "QCSession"))) {
            entities(exchange, path);
        } else {
            error(exchange, 401, "qccore.authentication-failed", "Authentication failed");
        }
    }

    private void entities(HttpExchange exchange, String path) throws Exception {
        String method = exchange.getRequestMethod();
        // "", rest, domains, {domain}, projects, {project}, {collection}[, {id}[, attachments]]
        String[] parts = path.split("/");
        String last = parts[parts.length - 1];
        String query = query(exchange);
        if (last.matches("\\d+")) {
            StoredEntity entity = collection(path.substring(0, path.lastIndexOf('/'))).get(Long.valueOf(last));
            if (entity == null) {
                error(exchange, 404, "qccore.entity-not-found", "Entity not found: " + path);
                return;
            }
            if (method.equals("PUT")) {
                entity.fields.putAll(StoredEntity.read(exchange.getRequestBody()).fields);
            }
            send(exchange, 200, List.of(entity), false);
        } else if (parts.length > 7 && !collection(String.join("/", Arrays.copyOf(parts, 7))).containsKey(Long.valueOf(parts[7]))) {
            error(exchange, 404, "qccore.entity-not-found", "Entity not found: " + path);
        } else if (method.equals("POST")) {
            // For an attachment the uploaded bytes are read and only their count is kept as
            // file-size, so the content cannot be fetched back as it can from ALM.
            StoredEntity entity = parts.length > 7
                    ? new StoredEntity("attachment").set("name", exchange.getRequestHeaders().getFirst("Slug"))
                            .set("file-size", exchange.getRequestBody().readAllBytes().length)
                    : StoredEntity.read(exchange.getRequestBody());
            TreeMap<Long, StoredEntity> entities = collection(path);
            long id = Math.max(1000, entities.isEmpty() ? 0 : entities.lastKey()) + 1;
            entities.put(id, entity.set("id", id));
            send(exchange, 201, List.of(entity), false);
        } else if (!query.matches("(\\{(" + FILTER.pattern() + ";?)*})?")) {
            error(exchange, 400, "qccore.invalid-query", "Cannot read the query " + query);
        } else {
            // Each filter value matches only by exact equality, with OR as the only operator,
            // whereas ALM's query language also accepts comparisons and wildcards such as >5 or
            // abc*.
            Map<String, Set<String>> filters = new HashMap<>();
            Matcher filter = FILTER.matcher(query);
            while (filter.find()) {
                filters.put(filter.group(1), Stream.of(filter.group(2).split(" OR ")).map(AlmServerStub::unquote)
                        .collect(Collectors.toSet()));
            }
            send(exchange, 200, collection(path).values().stream()
                    .filter(entity -> filters.entrySet().stream().allMatch(f -> entity.fields
                            .getOrDefault(f.getKey(), List.of()).stream().anyMatch(f.getValue()::contains)))
                    .collect(Collectors.toList()), true);
        }
    }

    private TreeMap<Long, StoredEntity> collection(String path) {
        return collections.computeIfAbsent(path, key -> {
            TreeMap<Long, StoredEntity> entities = new TreeMap<>();
            if (key.endsWith("/test-folders")) {
                entities.put(2L, new StoredEntity("test-folder").set("id", 2).set("name", "Subject").set("parent-id", 0));
            } else if (key.endsWith("/test-set-folders")) {
                entities.put(1L, new StoredEntity("test-set-folder").set("id", 1).set("name", "Root").set("parent-id", 0));
            }
            return entities;
        });
    }

    private static String query(HttpExchange exchange) {
        return Stream.of(Objects.toString(exchange.getRequestURI().getRawQuery(), "").split("&"))
                .filter(parameter -> parameter.startsWith("query="))
                .map(parameter -> URLDecoder.decode(parameter.substring(6), StandardCharsets.UTF_8)).findFirst().orElse("");
    }

    private static String unquote(String value) {
        return value.startsWith("'") ? value.substring(1, value.length() - 1).replace("\\'", "'") : value;
    }

    private static String cookie(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getOrDefault("Cookie", List.of()).stream()
                .flatMap(header -> Stream.of(header.split(";"))).map(String::trim)
                .filter(cookie -> cookie.startsWith(name + "=")).map(cookie -> cookie.substring(name.length() + 1))
                .findFirst().orElse(null);
    }

    private static String setCookie(HttpExchange exchange, String name) {
        String value = UUID.randomUUID().toString();
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
        return value;
    }

    private static void empty(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, List<StoredEntity> entities, boolean list) throws Exception {
        XMLStreamWriter xml = open(exchange, status);
        if (list) {
            xml.writeStartElement("Entities");
            xml.writeAttribute("TotalResults", String.valueOf(entities.size()));
        }
        for (StoredEntity entity : entities) {
            entity.write(xml);
        }
        if (list) {
            xml.writeEndElement();
        }
        xml.close();
        exchange.close();
    }

    private static void error(HttpExchange exchange, int status, String id, String title) throws Exception {
        XMLStreamWriter xml = open(exchange, status);
        xml.writeStartElement("QCRestException");
        xml.writeStartElement("Id");
        xml.writeCharacters(id);
        xml.writeEndElement();
        xml.writeStartElement("Title");
        xml.writeCharacters(title);
        xml.writeEndElement();
        xml.writeEndElement();
        xml.close();
        exchange.close();
    }

    private static XMLStreamWriter open(HttpExchange exchange, int status) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, 0);
        return XMLOutputFactory.newInstance().createXMLStreamWriter(exchange.getResponseBody(), "UTF-8");
    }
}
