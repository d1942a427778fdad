package io.nordanix.commons.http;

import java.net.Socket;

import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * Plain sockets that go through the SOCKS proxy set on the context, if any.
 */
public class HttpConnectionSocketFactory extends PlainConnectionSocketFactory {

    public static final HttpConnectionSocketFactory INSTANCE = new HttpConnectionSocketFactory();

    @Override
    public Socket createSocket(HttpContext context) {
        return ProxyUtil.createSocket(context, new Socket());
    }
}
