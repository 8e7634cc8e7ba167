/*
 * Contract holding two Locations and a completion flag, plus a bothSet check over them.
 */
package github.notjacobdev.api;

import org.bukkit.Location;

public interface IToolInstance {

	void setLocation1(Location p1);
	
	void setLocation2(Location p2);
	
	Location getLocation1();
	
	Location getLocation2();
	
	void setComplete(boolean c);
	
	boolean getComplete();
	
	boolean bothSet();
	
}
