package github.notjacobdev.objects;

import github.notjacobdev.api.IObjectPool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Object that maps objects and their availability
 *
 * @param <V> Object type
 */
public class ObjectPool<V> implements IObjectPool<V> {

	/**
	 * Every object in objmap must have a key here; getAvailable and getActive unbox the stored
	 * Boolean and would fail on a missing key.
	 */
	private HashMap<V, Boolean> availabilityMap = new HashMap<>();


	/**
	 * Keeps registration order. A duplicate register adds a second list entry but only one map
	 * key, so the object then appears twice in the lists.
	 */
	private ArrayList<V> objmap = new ArrayList<V>();

	private boolean locked = false;

	/**
	 * Returns a list of all objects
	 *
	 * @return {@link ArrayList} of V
	 */
	@Override
	public ArrayList<V> getAll() {
		return objmap;
	}

	/**
	 * Returns a list of all objects that are available
	 *
	 * @return {@link ArrayList} of V that are available for use
	 */
	@Override
	public ArrayList<V> getAvailable() {
		ArrayList<V> map = new ArrayList<>();
		for(V obj : objmap) {
			if(availabilityMap.get(obj)){
				map.add(obj);
			}
		}
		return map;
	}

	/**
	 * Returns a list of all objects that are being used
	 *
	 * @return {@link ArrayList} of V that are being used
	 */
	@Override
	public ArrayList<V> getActive() {
		ArrayList<V> map = new ArrayList<>();
		for(V obj : objmap) {
			if(!availabilityMap.get(obj)){
				map.add(obj);
			}
		}
		return map;
	}

	/**
	 * Sets object at random as unavailable and returns the V
	 *
	 * @return object ready for use, unavailable now; null if none is available
	 */
	@Override
	public V request() {
		// only free objects are handed out
		ArrayList<V> candidates = getAvailable();
		if(candidates.isEmpty()) return null;
		// Uniform random pick among free objects: with 3 free, counter is 0, 1 or 2.
		int counter = (int) (Math.random() * (candidates.size()));
		V chosen = candidates.get(counter);
		availabilityMap.replace(chosen, false);
		return chosen;
	}

	/**
	 * returns V to the pool, setting it's availability to true
	 *
	 * @param toReturn the object to return
	 * @throws Exception if object wasn't already in pool
	 */
	@Override
	public void returnobj(V toReturn) throws Exception {
		if(availabilityMap.containsKey(toReturn)) {
			// Returning an object that is already available changes nothing, and a double return
			// raises no error.
			availabilityMap.replace(toReturn, true);
		}else {
			throw new Exception("Tried to return object to pool, but the object has not been registered!");
		}
	}

	/**
	 * Registers a new V to the pool, giving it an availability of true
	 *
	 * @param obj the object to register
	 * @throws Exception if the pool is locked
	 */
	@Override
	public void register(V obj) throws Exception {
		// The lock only blocks register and deregister; request and returnobj still work while
		// locked.
		if(locked) throw new Exception("Pool is locked! cannot register items to it!");
		objmap.add(obj);
		availabilityMap.put(obj, true);
	}

	/**
	 * toggle's the pool's ability to register and deregister objects
	 */
	@Override
	public void toggleLocked() {
		this.locked = !this.locked;
	}

	/**
	 * Deregisters items from the pool
	 *
	 * @param toDelete the object to deregister
	 * @throws Exception if the pool is locked or if the pool doesn't contain the item
	 */
	@Override
	public void deregister(V toDelete) throws Exception {
		if(locked) throw new Exception("Cannot unregister an item while the pool is locked!");
		if(getAll().contains(toDelete)) {
			availabilityMap.remove(toDelete);
			// ArrayList.remove drops only the first occurrence of the object.
			objmap.remove(toDelete);
		}else throw new Exception("Pool does not contain item that was unregistered!");
	}

}
