package io.nordanix.commons.http;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * TLS sockets that go through the SOCKS proxy set on the context, if any.
 */
public class HttpsConnectionSocketFactory extends SSLConnectionSocketFactory {

    public HttpsConnectionSocketFactory(SSLContext sslContext) {
        super(sslContext);
    }

    @Override
    public Socket createSocket(HttpContext context) throws IOException {
        return ProxyUtil.createSocket(context, super.createSocket(context));
    }
}
