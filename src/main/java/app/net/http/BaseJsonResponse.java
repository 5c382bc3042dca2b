/*
 * Parses a JSON text into a shared header of status code, message and type, then passes the whole
 * object to a subclass hook for its own fields.
 */
package app.net.http;

import org.json.JSONException;
import org.json.JSONObject;

import stringcodec.runtime.internal.text.decode.StringDecoder;
import stringcodec.runtime.internal.text.decode.StringDecoder2;

public abstract class BaseJsonResponse{

	public int code = -1;
	public String message;
	public int type = 0;

	/**
	 * Throws JSONException if the text is not a JSON object. Missing header keys fall back to -1,
	 * "" and 0. parseBody runs last, from inside this constructor, so the subclass's field
	 * initializers have not yet run.
	 */
	public BaseJsonResponse(String text) throws JSONException{
		JSONObject obj = new JSONObject(text);
		code = obj.optInt(StringDecoder2.decode(new byte[] {}, 61), -1);
		message = obj.optString(StringDecoder.decode(new byte[] {}, 111), "");
		type = obj.optInt(StringDecoder2.decode(new byte[] {}, 108), 0);
		parseBody(obj);
	}

	public abstract void parseBody(JSONObject obj);
	public abstract boolean isValid();

	/**
	 * Only code 0 counts as success.
	 */
	public final boolean isSuccess(){
		return (code == 0);
	}

	public final String getMessage(){
		return message;
	}
	
	public final int getType(){
		return type;
	}

}
