/*
 * Uploads a new profile photo as a multipart form POST: a JSON data part with the profilePhoto
 * module, and an image part holding a resized copy of the file. The constructor checks the file
 * name against the supported formats and derives the extension and MIME type. execute resizes the
 * picture, builds the parts and sends them. getRequestSize reports the resized file's length only
 * after execute has run. The Result types declared here also serve as the responses for setting
 * and deleting profile photos.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;
import android.util.Log;

import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.File;
import java.io.Serializable;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.galleries.UploadPhotosRequest;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;

public class UploadProfilePhotoRequest extends SelleviaExecutable<UploadProfilePhotoRequest.Result> {

    /**
     * Path of the resized copy; it is set only inside execute and read by getRequestSize.
     */
    private String mResizedPicture;

    private final String mFilename;

    private String mContentImageType = null;
    private String mFileExtension = null;

	private int mFileContentLength = 0;

    public UploadProfilePhotoRequest(final WrappedSubcription subscription, final Context context, final String filename, int fileContentLength) {
        super(subscription, context);

        mFilename = filename;
        // The first supported format whose dot-prefixed suffix matches the lower-cased name wins.
        // For example, "IMG.JPG" with "jpg" supported gives extension jpg and type image/jpeg,
        // while "a.png" gives image/png.
        for (String supportedImageFormat : AppConstants.SUPPORTED_IMAGE_FORMATS) {
            if (mFilename.toLowerCase().endsWith("." + supportedImageFormat)) {
                mFileExtension = supportedImageFormat;
                mContentImageType = "image/" + (supportedImageFormat.equals("jpg") ? "jpeg" : supportedImageFormat);
                break;
            }
        }
        // A name with no matching suffix leaves the type null, so construction fails with
        // IllegalArgumentException before any request exists; filename must also be non-null.
        if (mContentImageType == null) {
            throw new IllegalArgumentException("Invalid file format");
        }
		this.mFileContentLength = fileContentLength;
    }

    @Override
    public Result execute() throws RequestException {
        final Request request = new Request(getContext());

        request.modules = new RequestData();
        request.modules.profilePhoto = new RequestDataSub();

        // The uploaded file is named after the signed-in user's id and the detected extension, not
        // after the local file name.
        final String imageName = SignedSelleviaUser.get(getContext()).getUserId() + "." + mFileExtension;
        Log.d("upload file name", mFilename);
        // Resizing runs on each execute and replaces mResizedPicture; a null path aborts with
        // RequestException before any network call.
        mResizedPicture = UploadPhotosRequest.resize(getContext(), mFilename);
        if(mResizedPicture == null){
            throw new RequestException("Failed to resize");
        }
        File file = new File(mResizedPicture);

        // The image part declares the resized file's length, and its body is the resized
        // file.
        Multipart.Builder multipartBuilder = new Multipart.Builder()
                .type(Multipart.Type.FORM)
                .addPart(new Part.Builder()
                    .contentDisposition("form-data; name=\"data\";")
                    .contentType("application/json")
                    .body(toJson(request))
                    .build())
                .addPart(new Part.Builder()
                    .contentDisposition("form-data; name=\"image\"; filename=\"" + imageName + "\"")
					.contentLength((int) file.length())
					.contentType(mContentImageType)				
					.body(file)
                    .build());

        return getOkHttpService().makeMultiPartJSONRequest(
                "https://api.social.example/v2.4.2/profiles/",
                "POST",
                multipartBuilder.build(),
                Result.class,
                this);
    }

    @Override
    public long getRequestSize() {
        if(mResizedPicture != null) {
            File file = new File(mResizedPicture);
            return file.length();
        }
        return 0;
    }

    /**
     * Shared response type that SetProfilePhotoRequest and DeleteProfilePhotoRequest also parse
     * into.
     */
    public static class Result extends ModulesResult<ResultData> implements Serializable {

    }

    public static class ResultData {
        public ResultDataSub profilePhoto;

        /**
         * Reads the image error message from the profilePhoto section. profilePhoto must be
         * present in the response; when it has no errors object, the result is null.
         */
        public String getError() {
            if (profilePhoto.errors != null) {
                return profilePhoto.errors.image;
            }
            return null;
        }
    }

    public static class ResultDataSub implements Serializable {
        public UserFull userFull;
        public ResultDataMessage errors;
    }

    public static class ResultDataMessage{
        public String image;
    }

    private class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    private static class RequestData {
        public RequestDataSub profilePhoto;
    }

    private static class RequestDataSub {
        public String photo;
    }
}
