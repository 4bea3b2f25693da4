/*
 * A response envelope whose data holds the typed modules payload along with a type code, error
 * text and an untyped payload.
 */
package sk.evlenex.sellevia.rest.general;

import eu.inloop.azetlogin.BaseResult;

public class ModulesResult<T> extends BaseResult {

    public SubModulesResult<T> data;

    public static class SubModulesResult<T> {
        public T modules;
        public int type;
        public String err;

        public Object payload;
    }
}
