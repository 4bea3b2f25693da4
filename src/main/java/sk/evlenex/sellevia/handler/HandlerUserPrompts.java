/*
 * Walks a list of user prompts one at a time, starting a separate screen for each prompt type and
 * moving on when that screen's end callback is called. handlePrompts advances the position held by
 * BaseHandlerUserPrompts and dispatches on the prompt's type. The end callbacks endPhotoProfile
 * and endProfile call handlePrompts again, so control loops between this class and the started
 * activities until no prompt is left. A ModuleValueMapper map carries values such as the photo URL
 * from one module to the next. When the list is done, endPrompts resets the position to -1, clears
 * the prompts and opens the main activity.
 */
package sk.evlenex.sellevia.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import eu.inloop.azetlogin.Ids;

import java.util.Map;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.common.module.BaseHandlerUserPrompts;
import sk.evlenex.sellevia.common.module.model.Payload;
import sk.evlenex.sellevia.common.module.model.Prompt;
import sk.evlenex.sellevia.common.module.model.UserPrompts;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class HandlerUserPrompts extends BaseHandlerUserPrompts {

    /**
     * The system resolves these implicit intent actions together with the text/plain type set
     * below; if no activity declares a matching intent filter, startActivity throws
     * ActivityNotFoundException.
     */
    private static final String profileCameraModulAction = "sk.evlenex.sellevia.CAMERA";
    private static final String profileCameraModulAction2 = "sk.evlenex.sellevia.CAMERA2";
    private static final String choosePhotoModulAction = "sk.evlenex.sellevia.CHOOSEPHOTO";
    private static final String editModulAction = "sk.evlenex.sellevia.EDITPROFILE";

    private static final String textAction = "text/plain";

    /**
     * Request codes for startActivityForResult; handleAgreementModule passes CODE_EDIT_PROFIL, so
     * results from the agreement screen come back with 406.
     */
    public static final int CODE_PHOTO = 405;
    public static final int CODE_EDIT_PROFIL = 406;

    private static final String debugTag = HandlerUserPrompts.class.getName();

    public HandlerUserPrompts(Context sContext, int sCurrentPosition, UserPrompts userPrompts) {
        super(sContext, sCurrentPosition, userPrompts);
    }

    /**
     * Posunie sa na dalsi prompt a spusti modul podla jeho typu; ak dalsi nie je, ukonci prompty.
     * @param pContext
     */
    @Override
    public void handlePrompts(Context pContext,Map<String ,Object> params){
        String tag = debugTag;
        Log.d(tag, getListSize()+" size current position");
        Log.d(tag, currentPosition +" current position");

        // The position moves before getActualPrompt is read, so the module started is the one for
        // the prompt after the previous one.
        if (existNextPrompt()) {
            moveForwardCurrentPosition();
            if (promptList != null && promptList.size() > 0) {
                Prompt prompt = getActualPrompt();
                if(prompt != null) {
                    String type = prompt.getType();
                    // A type not listed here starts nothing, so the chain waits at that prompt
                    // until handlePrompts is called again; a null type makes the string switch
                    // throw NullPointerException.
                    switch (type) {
                        case "PROFILE_PHOTO":
                            handleChooseProfilePhotoModule(pContext);
                            break;
                        case "PROFILE":
                            handleProfilModule(pContext,params);
                            break;
                        case "VERIFICATION":
                            handleVerificationModule(pContext,prompt.getPayload());
                            break;
                        case "AGREEMENT":
                            handleAgreementModule(pContext);
                            break;
                    }
                }
            }
        }
        else if (currentPosition == -1 && promptList != null && promptList.size() != 0){
            return;
        }
        else {
            // This branch covers an empty or null list as well as a finished one.
            endPrompts(pContext);
        }
    }

    @Override
    public void promptFinished(Context context) {
        // Ends only when no next prompt exists and the list is non-empty, so a call on an empty or
        // already cleared list opens nothing.
        if (!existNextPrompt() && getListSize()>0) {
            endPrompts(context);
        }
    }

    private void handleVerificationModule(Context pContext, Payload payload) {
        // The screen is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK
        // is set; Android requires it when an activity is started outside an activity.
        Intent i = new Intent(pContext, VerifyActivity.class);
        Ids ids = Ids.getInstance();
        // Credentials come from the Ids singleton; the user id is sent as null, and only the phone
        // and email come from the prompt's payload.
        VerifyAppData appData = new VerifyAppData(ids.getFreeAccessToken(), ids.getAppId(), ids.getInstanceID(), ids.getDeviceID(), "7.4.2");
        String uid;
        uid = null;

        UserData userData = new UserData(uid, null, payload.getPhone(), payload.getEmail());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The signed and skip flags are fixed, while the phone and mail verified flags are copied
        // from the payload unchanged.
        i.putExtra("BUNDLE_IS_SIGNED",true);
        i.putExtra("BUNDLE_CAN_SKIP",true);
        i.putExtra("BUNDLE_BADGUY",false);
        i.putExtra("BUNDLE_PHONE_VERIFIED",payload.isPhoneVerified());
        i.putExtra("BUNDLE_MAIL_VERIFIED",payload.isEmailVerified());
        i.putExtra("appData", appData);
        i.putExtra("userData", userData);
        App.getsInstance().startActivity(i);
    }

    private void handleChooseProfilePhotoModule(Context pContext) {
        runChoosePhotoModul(pContext, true);
    }

    private void handleAgreementModule(Context pContext) {
        // pContext must be a FragmentActivity because the result is requested through
        // startActivityForResult; any other context throws ClassCastException at the cast below.
        String nick = SignedSelleviaUser.get(pContext).getAzetLogin();
        Intent i = new Intent(pContext, VerifyActivity.class);
        i.putExtra("bundleAgreements", true);
        i.putExtra("BUNDLE_NICK", nick);
        i.putExtra("BUNDLE_IS_SIGNED",true);

        FragmentActivity fragmentActivity = (FragmentActivity)pContext;
        fragmentActivity.startActivityForResult(i,HandlerUserPrompts.CODE_EDIT_PROFIL);
    }

    private void handleProfilModule(Context pContext,Map<String,Object> params) {
        // Puts loadAsl into the caller's map before startProfile, which unboxes that entry and
        // would throw NullPointerException if it were missing.
        params.put(ModuleValueMapper.loadAsl, true);
        startProfile(pContext,params);
    }

    private void handleProfilPhotoModule(Context pContext,Map<String,Object> params){
        // The upload flag is true only when this is the last prompt.
        if (existNextPrompt())
            startPhotoProfile(pContext,false);
        else
            startPhotoProfile(pContext,true);
    }

    private void endPrompts(Context pContext){
        // Reset and clear happen before the main activity opens, so later calls start again from
        // position -1.
        setCurrentPosition(-1);
        clearPrompts();
        // Any context other than HomePageActivity must be an Activity, or the cast below throws
        // ClassCastException.
        if(!(pContext instanceof HomePageActivity)) {
            App application = (App) pContext.getApplicationContext();
            application.runMainActivity((Activity) pContext);
        }
    }

    /**
     * Start modulu pre fotenie
     * @param pContext
     */
    @Override
    public void startPhotoProfile(Context pContext, boolean uploadPhoto) {
        runProfileCameraModul(pContext, uploadPhoto);
    }

    /**
     * Spracovanie vysledku modulu pre fotenie
     * @param pContext
     * @param bundle
     */
    @Override
    public void endPhotoProfile(Context pContext, String bundle) {
        // Example: a camera module returns a URL, which yields a map with urlPhotoKey set to it;
        // if the next prompt is PROFILE, handleProfilModule adds loadAsl and startProfile forwards
        // the URL to the edit screen.
        ModuleValueMapper mapper = new ModuleValueMapper();
        mapper.createMapForPhotoProfile(bundle);
        handlePrompts(pContext, mapper.getMap());
    }

    /**
     * Start modulu pre profil
     * @param pContext
     */
    @Override
    public void startProfile(Context pContext,Map<String,Object> params) {
        // urlPhoto is null when endProfile passes an empty map, and runEditProfileModul then puts
        // a null extra; the edit module is always called with true, whatever loadAsl holds.
        String iUrlPhoto = (String) params.get(ModuleValueMapper.urlPhotoKey);
        boolean iAsk = (Boolean) params.get(ModuleValueMapper.loadAsl);
        runEditProfileModul(pContext, iUrlPhoto, true);
    }

    /**
     * Koniec modulu pre profil
     * @param pContext
     */
    @Override
    public void endProfile(Context pContext){
        // Stores the context in the base class field, then continues with an empty map, so no
        // photo URL is carried to the next module.
        context = pContext;
        handlePrompts(pContext,new ModuleValueMapper().getMap());
    }

    @Override
    public void startEditProfile(Context context,Map<String,Object> params) {

    }

    @Override
    public void endEditProfile(Context context) {
    }

    /**
     * Spustene modulu pre fotenie
     */
    public void runProfileCameraModul(Context pContext, boolean pUploadPhoto){
        // The upload flag travels under HandlerConstants.bundleUploadPhoto;
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the target
        // in the task.
        Intent intentImg = new Intent();
        intentImg.setAction(profileCameraModulAction2);
        intentImg.putExtra(HandlerConstants.bundleUploadPhoto, pUploadPhoto);
        intentImg.setType(textAction);
        intentImg.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(intentImg);
    }

    public void runChoosePhotoModul(Context pContext, boolean pUploadPhoto){
        Intent intentImg = new Intent();
        // The sex extra is added only for codes 1 and 2; any other value sends no sex extra.
        int sex=SignedSelleviaUser.get(pContext).getUserSex();
        if(sex == 1)
            intentImg.putExtra("sex","Muž");
        if(sex == 2)
            intentImg.putExtra("sex","Žena");
        intentImg.putExtra(HandlerConstants.bundleUploadPhoto, pUploadPhoto);
        intentImg.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentImg.setAction(choosePhotoModulAction);
        intentImg.setType(textAction);
        pContext.startActivity(intentImg);
    }

    public void runEditProfileModul(Context pContext, String pUrlPhoto, boolean pLoadAsl){
        Intent intentImg = new Intent();
        intentImg.setAction(editModulAction);
        intentImg.setType(textAction);
        // The extras use HandlerConstants names; the urlPhoto name here differs from the
        // urlPhotoKey used in the params map.
        intentImg.putExtra(HandlerConstants.bundleUrlPhoto, pUrlPhoto);
        intentImg.putExtra(HandlerConstants.bundleLoadAsl, pLoadAsl);
        intentImg.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pContext.startActivity(intentImg);
    }
}
