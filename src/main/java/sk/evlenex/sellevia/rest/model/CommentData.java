/*
 * Holds one comment's id, author user id, timestamp and text, each exposed to Gson.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommentData implements Serializable {

	@Expose
	private long idComment;
	@Expose
	private int idUser;
	@Expose
	private long timestamp;
	@Expose
	private String comment;
}
