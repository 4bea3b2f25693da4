/*
 * Saves the search filter by passing Params to UsersApiRepository.putFilter, which yields a
 * Boolean result. The executors are passed to the UseCase base class. Params is built once from
 * the filter values, adjusts the upper age bound in its constructor, and then exposes each value
 * through a getter.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class SaveFilterUseCase extends UseCase<Boolean, SaveFilterUseCase.Params> {

    private final UsersApiRepository repository;

    public SaveFilterUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildObservable(Params params) {
        return repository.putFilter(params);
    }

    public static class Params {

        /**
         * Boxed types let any of these values be null. In age, index 1 is the upper bound that the
         * constructor adjusts.
         */
        final Integer sex;
        final int[] age;
        final String location;
        final Integer distance;
        final Boolean online;
        final Boolean profilePhoto;
        final String looking;

        /**
         * The argument order differs from the field order: profilePhoto comes before distance, and
         * onlineUsers is stored as online. The age change is made in place on the caller's array,
         * because the field holds that same array. For example, {18, 70} becomes {18, 150}, while
         * {18, 64} stays as it is. A non-null age with fewer than two elements throws
         * ArrayIndexOutOfBoundsException.
         */
        public Params(Integer sex, int[] age, String location, Boolean profilePhoto, Integer distance,
                      Boolean onlineUsers, String looking){
            this.sex = sex;
            this.age = age;
            this.location = location;
            this.distance = distance;
            this.online = onlineUsers;
            this.profilePhoto = profilePhoto;
            this.looking = looking;

            // An upper age of 65 or more is raised to 150
            if(age != null)
                if (age[1] >= 65)
                    age[1] = 150;
        }

        public Integer getSex() {
            return sex;
        }

        /**
         * Returns the stored array itself, already adjusted, so changes made by the caller also
         * change these params.
         */
        public int[] getAge() {
            return age;
        }

        public String getLocation() {
            return location;
        }

        /**
         * This returns a Boolean, not a boolean, so it can be null when no photo preference was
         * given.
         */
        public Boolean isProfilePhoto() {
            return profilePhoto;
        }

        public Integer getDistance() {
            return distance;
        }

        public Boolean getOnline() {
            return online;
        }

        public String getLookingFor() {
            return looking;
        }
    }
}
