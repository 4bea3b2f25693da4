/*
 * Converts parsed server data objects with public fields into app model objects through static,
 * stateless Mapper instances. The mappers compose: the profile mapper calls the full-user mapper,
 * which calls the online-status and photo mappers for its nested fields. The description mapper
 * rebuilds each item of a group. The status, photo and full-user mappers return null for a null
 * input despite the @NonNull annotation, so an absent nested object maps to a null model field
 * instead of failing.
 */
package sk.evlenex.sellevia.android.core.common.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.common.model.OnlineStatusInfoData;
import sk.evlenex.sellevia.android.core.common.model.PhotoData;
import sk.evlenex.sellevia.android.core.common.model.ProfileDescriptionsData;
import sk.evlenex.sellevia.android.core.common.model.UserFullData;
import sk.evlenex.sellevia.android.core.common.model.UserProfileData;
import sk.evlenex.sellevia.android.core.mapper.Mapper;
import sk.evlenex.sellevia.android.core.model.OnlineStatusInfo;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.ProfileDescriptions;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserProfile;

public class CommonModelMapper {

    private static final Mapper<ProfileDescriptionsData.ItemData, ProfileDescriptions.Item> profileDescItemsMapper = new Mapper<ProfileDescriptionsData.ItemData, ProfileDescriptions.Item>() {
        @Nullable
        @Override
        public ProfileDescriptions.Item mapFrom(@NonNull ProfileDescriptionsData.ItemData from) {
            return null;
        }
    };

    /**
     * Copies the title and rebuilds every title/value item into a new list in input order.
     * from.values must be non-null, because the loop iterates it directly.
     */
    private static final Mapper<ProfileDescriptionsData, ProfileDescriptions> profileDescMapper = new Mapper<ProfileDescriptionsData, ProfileDescriptions>() {
        @Nullable
        @Override
        public ProfileDescriptions mapFrom(@NonNull ProfileDescriptionsData from) {
            ProfileDescriptions pDesc = new ProfileDescriptions();

            pDesc.setTitle(from.title);

            List<ProfileDescriptions.Item> list = new ArrayList<>();

            for (ProfileDescriptionsData.ItemData o : from.values) {
                list.add(new ProfileDescriptions.Item(o.title, o.value));
            }

            pDesc.setValues(list);

            return pDesc;
        }
    };

    private static final Mapper<OnlineStatusInfoData, OnlineStatusInfo> StatusInfoMaper = new Mapper<OnlineStatusInfoData, OnlineStatusInfo>() {
        @Nullable
        @Override
        public OnlineStatusInfo mapFrom(@NonNull OnlineStatusInfoData from) {
            // Lets UserFullMapper pass an absent onlineStatusInfo field straight through; the
            // user's status info then stays null.
            if (from == null) {
                return null;
            }
            OnlineStatusInfo info = new OnlineStatusInfo();
            info.setInfo(from.info);
            info.setRoomId(from.roomId);
            info.setRoomType(from.roomType);
            return info;
        }
    };

    public static final Mapper<PhotoData, Photo> PhotoMapper = new Mapper<PhotoData, Photo>() {
        @Nullable
        @Override
        public Photo mapFrom(@NonNull PhotoData from) {
            // Lets UserFullMapper pass an absent photo field straight through; the user's photo
            // then stays null.
            if (from == null) {
                return null;
            }
            Photo photo = new Photo();
            photo.setDescription(from.description);
            photo.setId(from.id);
            photo.setOriginalHeight(from.originalHeight);
            photo.setOriginalWidth(from.originalWidth);

            // from.links must be non-null here; the five link strings s, m, l, xl and o are copied
            // one for one into a new Photo.Link.
            Photo.Link link = new Photo.Link();
            link.setS(from.links.s);
            link.setM(from.links.m);
            link.setL(from.links.l);
            link.setXl(from.links.xl);
            link.setO(from.links.o);

            photo.setLinks(link);

            return photo;
        }
    };

    public static final Mapper<UserFullData, UserFull> UserFullMapper = new Mapper<UserFullData, UserFull>() {
        @Nullable
        @Override
        public UserFull mapFrom(@NonNull UserFullData from) {
            // Returns null for a missing user so that UserProfileMapper can pass a null userFull
            // straight through.
            if(from == null) {
                return null;
            }

            UserFull user = new UserFull();

            user.setIdUser(from.idUser);
            user.setNick(from.nick);
            user.setAge(from.age);
            user.setVoteState(from.voteState);
            user.setCanSendPhotos(from.canSendPhotos);
            user.setCity(from.city);
            user.setFriend(from.isFriend);
            user.setLicensePlate(from.licensePlate);
            user.setStatusMessage(from.statusMessage);
            user.setState(from.state);
            user.setSex(from.sex);
            user.setProfilePhotoCount(from.profilePhotoCount);
            user.setProfileCompletePercentage(from.profileCompletePercentage);
            user.setPhotoCount(from.photoCount);
            user.setOnlineStatus(from.onlineStatus);
            // Both nested mappers return null for a null source field, so a user record without
            // status info or a photo still maps, with those fields left null.
            user.setOnlineStatusInfo(StatusInfoMaper.mapFrom(from.onlineStatusInfo));
            user.setPhoto(PhotoMapper.mapFrom(from.photo));
            user.setComposeEmailAction(from.composeEmailAction);

            return user;
        }
    };

    /**
     * Requires a non-null from and a non-null characteristics list, which is iterated directly; a
     * null userFull yields a profile whose full user is null.
     */
    public static final Mapper<UserProfileData, UserProfile> UserProfileMapper = new Mapper<UserProfileData, UserProfile>() {
        @Nullable
        @Override
        public UserProfile mapFrom(@NonNull UserProfileData from) {
            UserProfile userProfile = new UserProfile();

            userProfile.setUserFull(UserFullMapper.mapFrom(from.userFull));

            List<ProfileDescriptions> profileDescriptions = new ArrayList<>();
            for(ProfileDescriptionsData p : from.characteristics) {
                profileDescriptions.add(profileDescMapper.mapFrom(p));
            }
            return userProfile;
        }
    };
}
