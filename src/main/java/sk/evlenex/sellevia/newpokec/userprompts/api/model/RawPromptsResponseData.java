/*
 * Holds a response code, status and prompts data together.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.model;

public class RawPromptsResponseData {
    public int code;
    public String status;
    public PromptsResponseData data;
}
