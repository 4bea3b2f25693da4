/*
 * Calls the registration API manager directly, with each test backed by the Backend server whose
 * address is put into the BackendSetting system property before the first request. Each call
 * returns a RestStatusValidation code and may fill fields on the UserData it is given, so the
 * tests check both the code and those fields. form builds a user that passes every check, and the
 * rule test changes one field at a time to reach each refusal. The location test follows the
 * whisper, GPS and country-region-city calls in turn.
 */
package sk.sellevia.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.location.api.model.AppData;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;
import sk.sellevia.backend.Backend;

/** The registration steps as its fragments call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationTest {
    private static final RegistrationSelleviaApiManager api = new RegistrationSelleviaApiManager();
    /**
     * The same AppData goes with every call in this class.
     */
    private static final AppData app = new AppData(null, "app", "ins", "dev", "7.4.2", null);

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start returns the value the property takes. It is set before getVersion, the
        // first request made.
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        Backend.reset();
        // getVersion answering OK shows the server answers before any test runs.
        assertEquals(RestStatusValidation.OK, api.getVersion(app));
    }

    @AfterClass
    public static void clear() {
        // Clearing the property keeps the server setting from reaching tests that run later in the
        // same JVM.
        System.clearProperty(BackendSetting.PROPERTY);
    }

    /**
     * Each field holds a value the server accepts, as the OK results of the first test show. The
     * birth date is written as day.month.year, and the place is given as a city name.
     */
    private static UserData form(String nick) {
        UserData user = new UserData();
        user.username = nick;
        user.password = "tajne123";
        user.sex = "2";
        user.birthDate = "5.1.2000";
        user.phone = "+421 900 123 456";
        user.tos = true;
        user.setSaveLocation("Žilina");
        return user;
    }

    @Test
    public void registersANewUserWhoseNickIsThenTaken() {
        UserData user = form("lucia");
        // The checks run in the same order as the registration steps: nick, then sex, birth date
        // and place, then password and phone, and finally the registration itself.
        assertEquals(RestStatusValidation.OK, api.validationUserName(app, user));
        assertEquals(RestStatusValidation.OK, api.validationAsl(app, user));
        assertEquals(RestStatusValidation.OK, api.validationPassword(app, user));
        assertEquals(RestStatusValidation.OK, api.validationPhone(app, user));
        assertEquals(RestStatusValidation.OK, api.registration(app, user));

        // "Lucia" differs from the registered "lucia" only in case yet is reported taken, so nicks
        // are compared without regard to case. The reply also fills potencialNextName with three
        // free nicks numbered from 1.
        UserData again = form("Lucia");
        assertEquals(RestStatusValidation.NickExistTakeNext, api.validationUserName(app, again));
        assertEquals(Arrays.asList("Lucia1", "Lucia2", "Lucia3"), again.potencialNextName);
        // Registering a taken nick anyway is refused with its own code, separate from the
        // validation code.
        assertEquals(RestStatusValidation.NickAlreadyExists, api.registration(app, again));
    }

    @Test
    public void refusesAFormWithServerRules() {
        // Each assertion targets one rule. The field that caused a refusal is restored or left
        // alone, so that the next check fails only on its own rule.
        UserData user = form("ab");
        assertEquals(RestStatusValidation.NickTooShort, api.validationUserName(app, user));
        user.setSaveLocation("Atlantída");
        assertEquals(RestStatusValidation.InvalidCity, api.validationAsl(app, user));
        // The city is set back to Žilina so that the next validationAsl call can fail only on the
        // date.
        user.setSaveLocation("Žilina");
        // A year 10 before the current one gives a ten-year-old. Computing it from the clock keeps
        // the case valid in any year.
        user.birthDate = "5.1." + (java.time.LocalDate.now().getYear() - 10);
        assertEquals(RestStatusValidation.BirhtDateInvalid, api.validationAsl(app, user));
        user.password = "abc";
        assertEquals(RestStatusValidation.PassTooShort, api.validationPassword(app, user));
        user.phone = "12";
        assertEquals(RestStatusValidation.InvalidPhone, api.validationPhone(app, user));
    }

    @Test
    public void findsCitiesByNamePositionAndLists() {
        UserData user = form("x");
        // The prefix "ko" lists Košice first, and getMoreWhisper stays at 0.
        assertEquals(RestStatusValidation.OK, api.getWhisper(app, user, "ko"));
        assertEquals("Košice", user.getWhispers().get(0).getName());
        assertEquals(0, user.getMoreWhisper());

        // The point 18.74, 49.22 resolves to Žilina. gpsCity is then cleared so the null check
        // shows that the failing call at 0, 0 sets no city.
        assertEquals(RestStatusValidation.OK, api.getCityLocation(app, user, 18.74, 49.22));
        assertEquals("Žilina", user.getGPSCity().getName());
        user.gpsCity = null;
        assertEquals(RestStatusValidation.ServiceInteralError, api.getCityLocation(app, user, 0, 0));
        assertNull(user.getGPSCity());

        // Countries, regions and cities are fetched in that order, each narrowed by the id picked
        // from the list before it. The first country and its third region give a city list that
        // starts with Žilina, id 0.
        assertEquals(RestStatusValidation.OK, api.getCountries(app, user));
        user.setCountry(user.getCountries().get(0).getId());
        assertEquals(RestStatusValidation.OK, api.getRegions(app, user));
        user.setRegion(user.getRegions().get(2).getId());
        assertEquals(RestStatusValidation.OK, api.getCities(app, user));
        assertEquals("Žilina", user.getCities().get(0).getName());
        assertEquals(0, user.getCities().get(0).getId());
    }
}
