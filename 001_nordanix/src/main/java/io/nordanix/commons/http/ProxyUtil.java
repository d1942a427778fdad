package io.nordanix.commons.http;

import io.nordanix.alm.rest.dto.AbstractEntityWrapper;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyUtil {
    public static int counter;
    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyUtil.class);

    private ProxyUtil() {

    }

    public static CloseableHttpClient createHttpClient(final HttpClientContext httpClientContext, final ProxySettings proxySettings) {
        return createHttpClient(httpClientContext, 0, proxySettings);
    }

    public static CloseableHttpClient createHttpClient(final HttpClientContext httpClientContext, final int timeout,
            final ProxySettings proxySettings) {
        return createHttpClient(httpClientContext, timeout, true, proxySettings);
    }

    public static CloseableHttpClient createHttpClient(final HttpClientContext httpClientContext, final int timeout,
            final boolean isAutomaticRetry, final ProxySettings proxySettings) {
        try {
            RequestConfig.Builder requestConfigBuilder = RequestConfig.custom().setCookieSpec(strings[9]);
            if (timeout > 0) {
                requestConfigBuilder.setConnectTimeout(timeout * 1000);
            }

            SSLContext sslContext = createSslContext();
            PoolingHttpClientConnectionManager connectionManager = createConnectionManager(sslContext);

            HttpClientBuilder httpClientBuilder = HttpClients.custom().setConnectionManager(connectionManager)
                    .setDefaultRequestConfig(requestConfigBuilder.build()).setSSLContext(sslContext);
            if (!isAutomaticRetry) {
                httpClientBuilder.disableAutomaticRetries();
            }
            httpClientBuilder = addProxySettings(httpClientContext, httpClientBuilder, proxySettings);

            CloseableHttpClient httpClient = httpClientBuilder.build();

            if (counter != 0)
            	AbstractEntityWrapper.httpClientCount++;

            return httpClient;

        } catch (Exception e) {
            throw new RuntimeException(strings[0] + e.getMessage(), e);
        }
    }

    public static Socket createSocket(HttpContext context, Socket socket) {
        Object socksProxyAddress = context.getAttribute(strings[16]);
        if (socksProxyAddress != null) {
            socket = new Socket(new Proxy(Proxy.Type.SOCKS, (InetSocketAddress) socksProxyAddress));
        }
        return socket;
    }

    private static SSLContext createSslContext() {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance(strings[2]);
            sslContext.init(new KeyManager[0], null, new SecureRandom());
        } catch (Exception e) {
            throw new RuntimeException(strings[7] + e.getMessage(), e);
        }
        return sslContext;
    }

    private static PoolingHttpClientConnectionManager createConnectionManager(SSLContext sslContext) {
        Registry<ConnectionSocketFactory> socketFactoryRegistry =
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register(strings[17], HttpConnectionSocketFactory.INSTANCE)
                        .register(strings[12], new HttpsConnectionSocketFactory(sslContext)).build();
        return new PoolingHttpClientConnectionManager(socketFactoryRegistry);
    }

    private static HttpClientBuilder addProxySettings(final HttpClientContext httpClientContext, final HttpClientBuilder httpClientBuilder,
            final ProxySettings proxySettings) {

        showProxySettings(proxySettings);

        if (proxySettings == null) {
            setJvmProxyAuth(httpClientContext);
            return httpClientBuilder.useSystemProperties();
        }

        if (isSocksProtocol(proxySettings.getProtocol())) {
            setSocksProxy(httpClientContext, proxySettings);
            return httpClientBuilder;
        } else {
            HttpHost proxy = createHttpHost(proxySettings);
            if (proxy == null) {
                LOGGER.warn(strings[20], proxySettings.getHost(),
                        proxySettings.getPort());
                return httpClientBuilder;
            }
            setHttpProxyAuth(httpClientContext, proxySettings);

            return httpClientBuilder.setRoutePlanner(new DefaultProxyRoutePlanner(proxy));
        }
    }

    private static boolean isSocksProtocol(String protocol) {
        return protocol.toLowerCase().startsWith(strings[3]);
    }

    private static HttpHost createHttpHost(ProxySettings proxySettings) {
        if (proxySettings != null && !StringUtils.isEmpty(proxySettings.getHost())) {
            return new HttpHost(proxySettings.getHost(), proxySettings.getPort(), proxySettings.getProtocol());
        } else {
            return null;
        }
    }

    private static void showProxySettings(ProxySettings proxySettings) {
        if (proxySettings == null) {
            return;
        }
        LOGGER.debug(strings[1] + proxySettings.getProtocol() + strings[5] + proxySettings.getHost() + strings[14]
                + proxySettings.getPort() + strings[13] + proxySettings.getUserName());
    }

    public static void setSocksProxy(final HttpContext context, ProxySettings proxySettings) {
        InetSocketAddress socketAddress = new InetSocketAddress(proxySettings.getHost(), proxySettings.getPort());
        context.setAttribute(strings[10], socketAddress);
        setAuthenticator(proxySettings.getUserName(), proxySettings.getPassword());
    }

    public static void setHttpProxyAuth(final HttpClientContext httpClientContext, ProxySettings proxySettings) {
        setCredentialsProvider(httpClientContext, proxySettings.getHost(), proxySettings.getPort(), proxySettings.getUserName(),
                proxySettings.getPassword());
    }

    public static void setJvmProxyAuth(final HttpClientContext httpClientContext) {
        setJvmSockProxyAuth();
        setJvmHttpProxyAuth(httpClientContext, strings[19]);
        setJvmHttpProxyAuth(httpClientContext, strings[18]);
    }

    private static void setJvmSockProxyAuth() {
        String userName = System.getProperty(strings[11]);
        String userPassword = System.getProperty(strings[4]);
        setAuthenticator(userName, userPassword);
    }

    private static void setJvmHttpProxyAuth(final HttpClientContext httpClientContext, final String protocol) {
        String proxyHost = System.getProperty(protocol + strings[21]);
        String proxyPort = System.getProperty(protocol + strings[15]);
        String proxyUser = System.getProperty(protocol + strings[22]);
        String proxyPassword = System.getProperty(protocol + strings[23]);
        if (StringUtils.isNumeric(proxyPort)) {
            setCredentialsProvider(httpClientContext, proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword);
        }
    }

    private static void setCredentialsProvider(final HttpClientContext httpClientContext, final String proxyHost, final int proxyPort,
            final String proxyUser, final String proxyPassword) {
        if (!StringUtils.isNotEmpty(proxyHost) || proxyPort <= 0) {
            return;
        } else if (!StringUtils.isNotEmpty(proxyUser)) {
            return;
        }
        LOGGER.debug(strings[8], proxyUser, proxyHost, proxyPort);
        httpClientContext.getCredentialsProvider().setCredentials(new AuthScope(proxyHost, proxyPort, AuthScope.ANY_REALM, AuthScope.ANY_SCHEME),
                new UsernamePasswordCredentials(proxyUser, proxyPassword));
    }

    private static void setAuthenticator(final String userName, final String password) {
        if (!StringUtils.isNotEmpty(userName)) {
            return;
        }
        LOGGER.debug(strings[6], userName);
        Authenticator.setDefault(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(userName, StringUtils.isNotEmpty(password) ? password.toCharArray() : new char[0]);
            }
        });
    }

	private static final String[] strings;

	// Decodes the XOR-obfuscated string table used by this class.
	static {
		String[] decoded = new String[24];
		int count = 0;
		String data = "\u0012c\u0019d\u0019\u001dV2p\u0012k\u0002\u000cV\u0019V#ZV\n\u001a8g\u0019~LI\u0019\u0001p\u0018r\u000fI\u00054v\u0003c\u0018\u000e\u0005k\"\u0007x\u0019\u001d\u00192m\u001b7\u0003\u0005N$\u0005\"m\u0014a\u0005\u0017;c\u0001kX\u0007\u0013%,\u0004e\u0015\u0002\u0005\u007fr\u0016y\u0005\u001e\u0019#f\u0007}\"\u001fe\u0005\u001dK)\u0002g\u0003~\u001f\u0007\u0011qf\u0012l\u0017\u001c\u001a%\"\u0016\u007f\u0002\u0001\u0013?v\u001ei\u0017\u001d\u0019#\"\u0011e\u0004I\u0003\"g\u0005*\r\u0014\u001b\u0012c\u0019d\u0019\u001dV2p\u0012k\u0002\u000cV\u0002Q;*\u0015\u0006\u0018%g\u000f~LI.\u0002g\u0003~\u001f\u0007\u0011qr\u0005e\u000e\u0010V2p\u0012n\u0013\u0007\u00028c\u001byV\u000f\u0019#\"\u0002y\u0013\u001bV*\u007fWe\u0018I\r,8\u000cw\u0008\"v\u0016d\u0012\u0008\u00045\r\"m\u0014a\u0005G\u00175f\u0005o\u0005\u001a\u0017;c\u0001kX\u0007\u0013%,\u0004e\u0015\u0002\u0005\u007fw\u0004o\u0004\u0007\u0017<g\u00059v\u0003z\u0005\u0007}\"\u0002y\u0013\u001bK\u0007}\"\u0007e\u0004\u001dK";
		int dataLength = data.length();
		int chunkLength = 27;
		int position = -1;
		boolean lastPart = false;

		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();

			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 10;
					break;
				case 4:
					key = 118;
					break;
				case 5:
					key = 105;
					break;
				default:
					key = 118;
					break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}

			data = "\u007fr\u0005e\u000e\u0010&>p\u0003\r\"m\u0014a\u0005G\u00175f\u0005o\u0005\u001a\u00049v\u0003z\u00059v\u0003z\u0005\u00049v\u0003z9\u0001p\u0018r\u000fI\u001e>q\u0003*Q\u0012\u000bv\"_z\u0019\u001b\u0002qy\n#V\u0000\u0005qg\u001az\u0002\u0010Zql\u0018*\u0006\u001b\u0019){W}\u001f\u0005\u001aq`\u0012*\u0003\u001a\u00135\n\u007fr\u0005e\u000e\u0010>>q\u0003\n\u007fr\u0005e\u000e\u0010#\"g\u0005\u000e\u007fr\u0005e\u000e\u0010&0q\u0004}\u0019\u001b\u0012";
			dataLength = data.length();
			chunkLength = 10;
			position = -1;
			lastPart = true;
		}
		strings = decoded;
	}
 
}
