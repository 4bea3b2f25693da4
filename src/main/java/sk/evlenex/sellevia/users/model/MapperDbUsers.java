/*
 * Converts users field by field between the stored User entity and the UserLite model. The
 * entity's flat cityName and licensePlate become a new Location object in one direction and are
 * read back out of it in the other.
 */
package sk.evlenex.sellevia.users.model;

import sk.evlenex.sellevia.users.entity.User;

public class MapperDbUsers {

    public static UserLite mapUser(User userDb){
        UserLite ul = new UserLite();
        ul.setAge(userDb.age);
        ul.setNick(userDb.nick);
        ul.setStatus(userDb.status);
        ul.setPhoto(userDb.photo);
        // A new Location is built on every call, so the result never shares its Location with
        // another UserLite.
        Location location = new Location();
        location.cityName = userDb.cityName;
        location.licensePlate = userDb.licensePlate;
        ul.setLocation(location);
        ul.setSkin(userDb.skin);
        ul.setUserId(userDb.userId);
        ul.setPhotoTest(userDb.photoTest);
        ul.setSex(userDb.sex);
        return ul;
    }

    /**
     * ul.getLocation() must not be null. sex is written back, so a round trip through both
     * mappers keeps it.
     */
    public static User mapUser(UserLite ul, String ownerId){
        User user = new User();

        // UserLite has no owner field, so the caller must supply the owner here, and mapping back
        // to UserLite drops it.
        user.ownerId = ownerId;
        user.age = ul.getAge();
        user.nick = ul.getNick();
        user.photo = ul.getPhoto();
        user.photoTest = ul.getPhotoTest();
        user.cityName = ul.getLocation().cityName;
        user.licensePlate = ul.getLocation().licensePlate;
        user.skin = ul.getSkin();
        user.userId = ul.getUserId();
        user.status = ul.getStatus();
        user.sex = ul.getSex();

        return user;
    }
}
