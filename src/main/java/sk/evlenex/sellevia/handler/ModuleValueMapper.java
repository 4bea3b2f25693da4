/*
 * Wraps a new HashMap that serves as the params passed between prompt modules.
 * createMapForPhotoProfile stores a photo URL under urlPhotoKey, and getMap returns that same map
 * rather than a copy.
 */
package sk.evlenex.sellevia.handler;

import java.util.HashMap;
import java.util.Map;

public class ModuleValueMapper {

    public static String urlPhotoKey = "urlPhotoKey";
    public static String loadAsl = "loadAsl";

    public Map<String,Object> mapData;
    /**
     * Konstruktor class
     */
    public ModuleValueMapper(){
        this.mapData = new HashMap<>();
    }

    public void createMapForPhotoProfile(String urlPhotoKeyValue){
        mapData.put(urlPhotoKey, urlPhotoKeyValue);
    }

    public Map<String,Object> getMap(){
        return mapData;
    }
}
