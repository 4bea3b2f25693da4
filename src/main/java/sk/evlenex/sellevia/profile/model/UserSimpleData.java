/*
 * Carries the signed user's id, photo url, nick, age, city and sex as a mutable IUserSimpleData.
 * Each setter stores its value as given and each getter returns it, with no checks.
 */
package sk.evlenex.sellevia.profile.model;

import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;

/**
 * The signed user's nick, photo, age, city and sex, as the onboarding screens show them.
 */
public class UserSimpleData implements IUserSimpleData {
    /**
     * 0 until setIdUser is called.
     */
    private long idUser;
    private String url;
    private String nick;
    /**
     * Kept as text, as the IUserSimpleData setter takes it.
     */
    private String age;
    private String location;
    private String sex;

    @Override
    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    @Override
    public long getIdUser() {
        return idUser;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @Override
    public void setAge(String age) {
        this.age = age;
    }

    @Override
    public String getAge() {
        return age;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getSex() {
        return sex;
    }
}
