/*
 * Pool contract over V that lists all, available and active objects. Returning, registering and
 * deregistering objects may throw.
 */
package github.notjacobdev.api;

import java.util.ArrayList;

public interface IObjectPool<V> {
	ArrayList<V> getAll();
	ArrayList<V> getAvailable();
	ArrayList<V> getActive();
	V request();
	void returnobj(V obj) throws Exception;
	void register(V obj) throws Exception;
	void toggleLocked();
	void deregister(V obj) throws Exception;
}
