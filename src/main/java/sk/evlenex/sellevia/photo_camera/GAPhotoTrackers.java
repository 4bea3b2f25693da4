/*
 * Label strings for the camera module. rulesPhoto is built from modul once, at class load, so
 * later changes to modul don't reach it.
 */
package sk.evlenex.sellevia.photo_camera;

public class GAPhotoTrackers {
    public static String takePhoto="odfotografovat";
    public static String gallery="vybrat-z-galerie";
    public static String skip="preskocit";
    public static String modul = "Modul kamera";
    public static String rulesPhoto= modul+" - podmienky schvalenia";
}
