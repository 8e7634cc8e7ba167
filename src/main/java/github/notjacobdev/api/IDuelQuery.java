package github.notjacobdev.api;

import org.bukkit.entity.Player;

/**
 * Contains data participants in the Duel and methods to 
 * accept/deny the request.
 *
 */
public interface IDuelQuery {
	/**
	 * Get the Player who sent the duel request<br>
	 * (@warning) Could be null, check before using
	 * @return the "requester"
	 */
	Player getSender();
	/**
	 * Get the Player who recieved the duel request<br>
	 * (@warning) Could be null, check before using
	 * @return the "reciever"
	 */
	Player getReciever();
	/**
	 * Accepts the request between both Players
	 */
	void accept();
	/**
	 * Deny the request
	 */
	void deny();
	
}
