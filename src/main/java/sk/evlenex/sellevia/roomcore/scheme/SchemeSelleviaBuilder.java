package sk.evlenex.sellevia.roomcore.scheme;

import android.net.Uri;

import sk.evlenex.sellevia.roomcore.model.UserFull;

public class SchemeSelleviaBuilder {

    /**
     * Shared buffer, emptied at the start of each profile path build.
     */
    StringBuilder stringBuilder;

    public SchemeSelleviaBuilder() {
        this.stringBuilder = new StringBuilder();
    }

    public UriScheme getUriForRpConversation(long idOponent) {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.RpConversation + idOponent);
        return uriScheme;
    }

    public UriScheme getUriForVisitUserProfil(UserFull User) {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(pathForVisitUserProfil(User));
        return uriScheme;
    }

    public String pathForVisitUserProfil(UserFull User) {
        stringBuilder.setLength(0);
        // Place and nick are URL encoded, and a null field shows up as the text null.
        stringBuilder.append(UriSchemeSellevia.VisitUserProfil).append(User.getIdUser()).append(
                UriSchemeSellevia.AppendSkin).append(User.getProfileSkin()).append(
                UriSchemeSellevia.AppendSex).append(User.getSex()).append(
                UriSchemeSellevia.AppendPhoto).append(User.getPhoto()).append(
                UriSchemeSellevia.AppendAge).append(User.getAge()).append(
                UriSchemeSellevia.AppendPlace).append(Uri.encode(String.valueOf(User.getPlace()))).append(
                UriSchemeSellevia.AppendNick).append(Uri.encode(String.valueOf(User.getNick())));
        return stringBuilder.toString();
    }

    public UriScheme getUriForVisitMeProfil() {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.VisitMeProfil);
        return uriScheme;
    }

    public UriScheme getUriForEditMeProfil() {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.EditMeProfil);
        return uriScheme;
    }

    public UriScheme getUriForSelleviaHomePage() {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.SelleviaHome);
        return uriScheme;
    }

    public UriScheme getUriForFotoAlbums(long idUser) {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.FotoAlbums + idUser);
        return uriScheme;
    }

    /**
     * Without an id, the URI ends in ?idUser= with an empty value.
     */
    public UriScheme getUriForFotoAlbums() {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.FotoAlbums);
        return uriScheme;
    }

    public UriScheme getUriForFriends() {
        UriScheme uriScheme = new UriScheme();
        uriScheme.setUri(UriSchemeSellevia.Friends);
        return uriScheme;
    }
}
