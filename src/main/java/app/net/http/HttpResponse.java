/*
 * Holds the status code, message and body stream of one HTTP exchange. isOk accepts only 200, and
 * body is null for other statuses.
 */
package app.net.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
	public int statusCode;
	public String statusMessage;
	public InputStream body;
	
	
	public HttpResponse(int statusCode, String statusMessage, long contentLength, InputStream body) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		this.body = body;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public boolean isOk() {
		return (statusCode == HttpURLConnection.HTTP_OK);
	}

	public InputStream getBody() {
		return body;
	}
}
