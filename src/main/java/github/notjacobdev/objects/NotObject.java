package github.notjacobdev.objects;

import com.google.gson.Gson;

/**
 * Superclass for all objects that need to convert to json
 *
 */
public class NotObject {

	/**
	 * Transient so Gson skips this instance when subclasses serialise themselves.
	 */
	public transient Gson gson = new Gson();

}
