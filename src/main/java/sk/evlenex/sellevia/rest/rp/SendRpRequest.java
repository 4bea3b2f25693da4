/*
 * Sends a message with optional photos to another user as one multipart form POST. execute builds
 * a JSON part named data that holds modules.sendRp with the opponent id and the text. It then
 * appends one images[] file part per PhotoFile, each first resized to fit 1024 by 1024, falling
 * back to the original file when resizing fails. The listener set through setUploadPartListener is
 * attached to every image part. The server reply is parsed into Result, whose data.modules.sendRp
 * describes the sent message.
 */
package sk.evlenex.sellevia.rest.rp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.common.LogManager;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.galleries.UploadPhotosRequest;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PhotoFile;
import sk.evlenex.sellevia.rest.model.RpPhoto;

/**
 * Odoslanie RP
 */
public class SendRpRequest extends SelleviaExecutable<SendRpRequest.Result> {

    private final String mText;
    private final int mIdOponent;
    /**
     * May be null, in which case only the JSON data part is sent; otherwise each entry becomes its
     * own images[] part.
     */
    private final ArrayList<PhotoFile> mImages;
    private Part.Builder.PartProgressListener mListener;

    public SendRpRequest(WrappedSubcription subscription, Context context, int idOponent, String text, ArrayList<PhotoFile> images) {
        super(subscription, context);
        mIdOponent = idOponent;
        mText = text;
        mImages = images;
    }

    @Override
    public Result execute() throws RequestException {
        // Request carries the payload under its modules field, so the JSON reads modules.sendRp
        // with idOponent and text; the rest of the envelope comes from ModulesRequest and the
        // context.
        Request data = new Request(getContext());
        data.modules = new Modules();
        data.modules.sendRp = new SendRpData();
        data.modules.sendRp.idOponent = mIdOponent;
        data.modules.sendRp.text = mText;

        GsonBuilder completeGsonBuilder = new GsonBuilder();
        Gson completeGson = completeGsonBuilder.disableHtmlEscaping().serializeNulls().create();
        // toJson from the base class produces the body of the data part.
        String jsonPostData = toJson(data);

        // data part
        Multipart.Builder multipartBuilder = new Multipart.Builder()
                .type(Multipart.Type.FORM)
                .addPart(new Part.Builder()
                        .contentDisposition("form-data; name=\"data\";")
                        .contentType("application/json")
                        .body(jsonPostData)
                        .build());

        // gallery photos to upload part
        if (mImages != null) {
            for (PhotoFile photoFile : mImages) {
                // The name sent to the server is the signed user's id plus the source file's
                // extension, for example user 42 uploading photo.png gives 42.png; it is computed
                // before resizing, so the extension follows the source file.
                String fileName =
                        SignedSelleviaUser.get(getContext()).getUserId() + "." + photoFile.getFileExtension();

                // resize images for upload
                String resizedPhotoPath = UploadPhotosRequest.resize(
                        getContext(),
                        photoFile.getPath(),
                        1024,
                        1024);

                // A null path means the resize produced no file; the source is then uploaded
                // unresized and the failure is logged.
                if (resizedPhotoPath == null) {
                    resizedPhotoPath = photoFile.getPath();
                    LogManager.e("Failed to resize chat message " + photoFile.getPath());
                }
                // Rewrapping the chosen path makes the length and content type below describe the
                // file actually sent rather than the source file.
                photoFile = new PhotoFile(resizedPhotoPath);

                multipartBuilder.addPart(new Part.Builder()
                                .contentDisposition("form-data; name=\"images[]\"; filename=\"" + fileName + "\"")
                                .contentLength((int) photoFile.getFileContentLength())
                                .contentType(photoFile.getFileContentType())
                                .setPartUploadListener(mListener)
                                .body(new File(photoFile.getPath()))
                                .build()
                );
            }
        }

        // The call returns the parsed Result directly, and failures reach the caller as
        // RequestException.
        return getOkHttpService().makeMultiPartJSONRequest("https://api.service.example/sellevia/v2.4.2/rp/", "POST",
                multipartBuilder.build(), SendRpRequest.Result.class, this);
    }

    /**
     * Must be called before execute, because the listener is copied into each image part only
     * while execute builds that part.
     */
    public void setUploadPartListener(Part.Builder.PartProgressListener listener) {
        mListener = listener;
    }

    @Override
    public int getReadTimeout() {
        // The read timeout is 60 000 ms, one minute.
        return 1000 * 60;
    }

    public static class Modules {
        public SendRpData sendRp;
    }

    public static class Request extends ModulesRequest<Modules> {
        public Request(Context context) {
            super(context);
        }
    }

    /**
     * Serialized as modules.sendRp in the data part, with idOponent and text taken as given to the
     * constructor.
     */
    public static class SendRpData {
        public int idOponent;
        public String text;
    }

    public static class Result extends ModulesResult<ResultData> implements Serializable {
    }

    public static class ErrorsData {
        public String text;
    }

    /**
     * Parsed from data.modules.sendRp of the reply: the message id, text, sendTime and photos
     * returned by the server, with errors holding any error text.
     */
    public static class SendRpResult implements Serializable {
        public long idMessage;
        public String text;
        public long sendTime;
        public ArrayList<RpPhoto> photos;
        public ErrorsData errors;

    }

    public static class ResultData implements Serializable {
        public SendRpResult sendRp;
    }
}
