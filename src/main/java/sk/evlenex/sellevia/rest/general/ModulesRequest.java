/*
 * A signed request envelope whose modules field carries the payload specific to each endpoint.
 */
package sk.evlenex.sellevia.rest.general;

import android.content.Context;

import eu.inloop.azetlogin.AzetAuth;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.common.DeviceInformation;
import sk.evlenex.sellevia.rest.model.SignedData;

public class ModulesRequest<T> extends SignedData {

    public T modules;

    public ModulesRequest(Context context) {
        // The signing data comes from the auth singleton, the signed user for this context and the
        // device information.
        super(AzetAuth.getInstance(), SignedSelleviaUser.get(context),
                new DeviceInformation(context));
    }
}
