/*
 * A response envelope whose data stays untyped.
 */
package sk.evlenex.sellevia.rest.general;

import eu.inloop.azetlogin.BaseResult;

public class SimpleResult extends BaseResult {
    public Object data;

}
