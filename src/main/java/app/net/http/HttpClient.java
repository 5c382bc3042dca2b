/*
 * Sends HttpRequest objects over HttpURLConnection and wraps the outcome in an HttpResponse. A
 * static block installs a process-wide HTTPS socket factory whose sockets pass through
 * enableProtocols. sendRequest calls openConnection, which applies headers, method and timeouts,
 * writes a form body through writeBody for POST, then connects. One 301/302 redirect is followed.
 * A non-200 result carries no body, and a 200 result exposes the stream, wrapped in a gunzip
 * stream when the content encoding matches. Any exception yields null.
 */
package app.net.http;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import ad.support.Logger2;
import ad.support.TimeUtils;
import io.StreamUtils;
import stringcodec.runtime.internal.text.decode.StringDecoder;
import stringcodec.runtime.internal.text.decode.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient implements Transport {
	
	/**
	 * Used by send for both the connect timeout and the read timeout.
	 */
	public static final int TIMEOUT_MS = TimeUtils.ONE_SECOND_MILLIS * 3;
	
	static{
		try {
			// Replaces the default factory for every HttpsURLConnection in the process, not just
			// this client, once when the class loads.
			HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

				public SSLSocketFactory delegate;

				{
					SSLContext context = SSLContext.getInstance(StringDecoder2.decode(new byte[]{}, 7));
					// Null arguments make the context use the platform's default key managers,
					// trust managers and random source.
					context.init(null, null, null);
					delegate = context.getSocketFactory();
				}

				@Override
				public Socket createSocket(String host, int port)
						throws IOException, UnknownHostException {
					return enableProtocols(delegate.createSocket(host, port));
				}

				@Override
				public Socket createSocket(String host, int port,
						InetAddress localHost, int localPort) throws IOException,
						UnknownHostException {
					return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
				}

				@Override
				public Socket createSocket(InetAddress host, int port)
						throws IOException {
					return enableProtocols(delegate.createSocket(host, port));
				}

				@Override
				public Socket createSocket(InetAddress address, int port,
						InetAddress localAddress, int localPort)
						throws IOException {
					return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
				}

				@Override
				public String[] getDefaultCipherSuites() {
					return delegate.getDefaultCipherSuites();
				}

				@Override
				public String[] getSupportedCipherSuites() {
					return delegate.getSupportedCipherSuites();
				}

				@Override
				public Socket createSocket(Socket s, String host, int port,
						boolean autoClose) throws IOException {
					return enableProtocols(delegate.createSocket(s, host, port, autoClose));
				}

				// Only SSL sockets are altered; null and plain sockets are returned as given.
				public final Socket enableProtocols(Socket socket) {
					if (socket != null && (socket instanceof SSLSocket)) {
						((SSLSocket)socket).setEnabledProtocols(new String[] {});
					}
					return socket;
				}
			});
		} catch (KeyManagementException e) {
			// A failure to build the context is only printed, and the previous default factory
			// stays in place.
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Headers, method and timeouts must be set before writeBody opens the output stream, and
	 * connect() comes last. The returned connection is already connected.
	 */
	public final HttpURLConnection openConnection(String urlString, HttpRequest req, int timeoutMs)
			throws Exception{
		
		URL url = new URL(urlString);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		
		List<StringPair> properties = req.getHeaders();
		if (properties != null){
			for (StringPair pair : properties) {
				conn.setRequestProperty(pair.getFirst(), pair.getSecond());
			}
		}
		
		// GET selects the first decoded verb, and every other method selects the second.
		String method = req.getMethod() == HttpRequest.Method.GET ?
				StringDecoder.decode(new byte[] {}, 50) 
				: StringDecoder.decode(new byte[] {}, 164);
		conn.setRequestMethod(method);
		conn.setConnectTimeout(timeoutMs);
		conn.setReadTimeout(timeoutMs);
				
		if (req.getMethod() == HttpRequest.Method.POST){
			writeBody(conn, req);
		}
		
		conn.connect();
		return conn;
	}
	
	@Override
	public HttpResponse send(HttpRequest request) {
		return sendRequest(request, TIMEOUT_MS);
	}

	/**
	 * Nothing is written when the parameter list is null or empty. Pairs that are null or have an
	 * empty name or value are skipped. If every pair is skipped, an empty body is still written.
	 */
	public final void writeBody(HttpURLConnection conn, HttpRequest req){
		OutputStreamWriter writer = null;
		try{
			conn.setDoOutput(true);
			
			List<StringPair> params = req.getQueryParams();
			if ((params != null) && (params.size() > 0)){
				StringBuilder sb = new StringBuilder();
				
				for (int i = 0; i < params.size(); ++i) {
					StringPair param = params.get(i);
					if (param != null){
						if(!TextUtils.isEmpty(param.getFirst()) && !TextUtils.isEmpty(param.getSecond())){
							sb.append(URLEncoder.encode(param.getFirst(), StringDecoder.decode(new byte[] {}, 21)));
							sb.append(StringDecoder.decode(new byte[] {}, 151));
							sb.append(URLEncoder.encode(param.getSecond(), StringDecoder2.decode(new byte[] {}, 44)));
							sb.append(StringDecoder.decode(new byte[] {}, 219));
						}
					}
				}
				
				// Drops the last character of what was appended after the final kept pair, so the
				// body does not end with it.
				if(sb.length() > 0){
					sb = sb.deleteCharAt(sb.length() - 1);
				}
				
				writer = new OutputStreamWriter(conn.getOutputStream());
				writer.write(sb.toString());
				writer.flush();
			}
		} catch (Exception e){
		} finally{
			// Runs on every path. Exceptions above are swallowed, so a failed body write only
			// shows up later in the response.
			StreamUtils.closeQuietly(writer);
		}
	}
	
	/**
	 * 执行请求
	 * @param req 请求对象
	 * @param timeoutMs 超时时间
	 * @return HttpResponse
	 *
	 * <p> 将执行请求，并接收响应请求
	 */
	public HttpResponse sendRequest(HttpRequest req, int timeoutMs){
		try {
			// The same request object supplies the headers and the body again if a redirect is
			// followed.
			HttpURLConnection conn = openConnection(req.buildUrl(), req, timeoutMs);
			
			int code = conn.getResponseCode();
			String msg = conn.getResponseMessage();
			
			// Only one hop is followed. If the second response is also 301 or 302, it is returned
			// below as a non-200 response with no body.
			if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP){
				String header = conn.getHeaderField(StringDecoder.decode(new byte[] {}, 14));
				conn.disconnect();
				Logger2.info(StringDecoder2.decode(new byte[] {}, 174), 
						StringDecoder2.decode(new byte[] {}, 230) + code+StringDecoder2.decode(new byte[] {}, 160)+msg+
						StringDecoder.decode(new byte[] {}, 93)+header+StringDecoder2.decode(new byte[] {}, 174));
				// If the header value is null, new URL throws, and the method ends by returning
				// null.
				conn = openConnection(header, req, timeoutMs);
				code = conn.getResponseCode();
				msg = conn.getResponseMessage();
			}
			
			String tag;
			String str;
			if (TextUtils.isEmpty(msg)){
				tag = StringDecoder2.decode(new byte[] {}, 255);
				str = StringDecoder.decode(new byte[] {},176)+code;
			} else {
				tag = StringDecoder2.decode(new byte[] {}, 73);
				str = StringDecoder2.decode(new byte[] {}, 143) + code+StringDecoder.decode(new byte[] {},82)+msg;
			}
			Logger2.info(tag,str);
			
			// A non-200 response gets content length 0 and a null body.
			if (code != HttpURLConnection.HTTP_OK){
				return new HttpResponse(code, msg, 0, null);
			}
			
			InputStream is =  conn.getInputStream();
			String encoding =  conn.getContentEncoding();
			// The encoding is lowercased before matching, so a mixed-case value still selects the
			// gzip wrapper.
			if (!TextUtils.isEmpty(encoding)){
				encoding = encoding.toLowerCase(Locale.getDefault());
				if (!TextUtils.isEmpty(encoding) 
						&& encoding.indexOf(StringDecoder.decode(new byte[] {}, 131)) >= 0){
					is = new GZIPInputStream(conn.getInputStream());
				}
			}
			// The caller owns the returned stream and must close it. The connection is not
			// disconnected here.
			return new HttpResponse(code, msg, conn.getContentLength(), is);
		} catch (Exception e) {
			Logger2.errorWithThrowable(StringDecoder.decode(new byte[] {}, 95), StringDecoder.decode(new byte[] {}, 29), e);
		}
		// Reached only when an exception was caught and logged.
		return null;
	}
	
}
