/*
 * IOException subtype carrying only a message, so IOException handlers also catch it.
 */
package eu.inloop.azetlogin;

import java.io.IOException;

public class ServerHashException extends IOException {

	public ServerHashException(String message) {
		super(message);
	}

}
