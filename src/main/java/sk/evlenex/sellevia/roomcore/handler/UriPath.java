/*
 * Route kinds that HandlerUriScheme.getPath returns for recognised and unrecognised URI paths.
 */
package sk.evlenex.sellevia.roomcore.handler;

public enum UriPath {
    MIESTNOSTI, MIESTNOST, UNDEFINATE;

    UriPath (){
    }
}
