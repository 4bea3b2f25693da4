/*
 * Uploads photos into one gallery as a multipart form and provides a static helper, resize, that
 * writes a shrunk, rotated JPEG copy of an image and returns its path. execute sends a JSON part
 * naming the gallery, then one image part for each entry in mFiles. getRequestSize sums the files'
 * sizes on disk. The parsed Result exposes the server's image error text through
 * ResultData.getError.
 */
package sk.evlenex.sellevia.rest.galleries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Log;

import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PhotoFile;
import sk.evlenex.sellevia.rest.profile.UserProfileRequest;

public class UploadPhotosRequest extends SelleviaExecutable<UploadPhotosRequest.Result> {
    /**
     * Name of the subfolder under the external cache directory where resize writes its JPEGs.
     */
    public static final String FOLDER_TEMP = "TEMPUPLOAD";
    private final long mIdGallery;
    private final ArrayList<PhotoFile> mFiles;
    /**
     * Read only while execute builds the image parts, so it has to be set through
     * setUploadPartListener before execute runs; if it is never set, each part gets null.
     */
    private Part.Builder.PartProgressListener mListener;

    public UploadPhotosRequest(WrappedSubcription subscription, Context context, ArrayList<PhotoFile> filenames, long idGallery) {
        super(subscription, context);
        mIdGallery = idGallery;
        mFiles = filenames;
    }

    @Override
    public Result execute() throws RequestException {
        Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.galleryPhoto = new RequestDataSub();
        request.modules.galleryPhoto.idGallery = mIdGallery;

        // The JSON part named data comes first and carries the signed envelope with
        // modules.galleryPhoto.idGallery; the image parts follow in mFiles order.
        Multipart.Builder multipartBuilder = new Multipart.Builder()
                .type(Multipart.Type.FORM)
                .closeConnection()
                .addPart(new Part.Builder()
                        .contentDisposition("form-data; name=\"data\";")
                        .contentType("application/json")
                        .body(toJson(request))
                        .build());
        //set file part
        for (PhotoFile resizedFilePath : mFiles) {
            // Every image part gets the same file name, the signed user's ID plus the photo's
            // extension (for example 42.jpg), so the parts differ only by their order.
            String file = "" + SignedSelleviaUser.get(getContext()).getUserId() + "." + resizedFilePath.getFileExtension();
            // The declared length is cast to int, and the body is streamed from the file at the
            // PhotoFile's path.
            multipartBuilder.addPart(new Part.Builder()
                    .contentDisposition("form-data; name=\"images[]\"; filename=\"" + file + "\"")
                    .contentLength((int) resizedFilePath.getFileContentLength())
                    .contentType(resizedFilePath.getFileContentType())
                    .setPartUploadListener(mListener)
                    .body(new File(resizedFilePath.getPath()))
                    .build());
        }

        return getOkHttpService().makeMultiPartJSONRequest("https://api.service.example/sellevia/v2.4.2/photoalbums/", "POST", multipartBuilder.build(), Result.class, this);
    }

    @Override
    public long getRequestSize() {
        long result = 0;
        // Sums File.length for every path, which is 0 for a missing file; multipart overhead is
        // not counted.
        for (PhotoFile photoFile : mFiles) {
            File file = new File(photoFile.getPath());
            result += file.length();
        }
        return result;
    }

    public void setUploadPartListener(Part.Builder.PartProgressListener listener) {
        mListener = listener;
    }

    public static String resize(Context context, String pathOfInputImage) {
        // Fits within 1920x1080, or within 1080x1920 for portrait input, because the other
        // overload swaps the bounds.
        return resize(context, pathOfInputImage, 1920, 1080);
    }

    private static class RequestData {
        public RequestDataSub galleryPhoto;
    }

    private static class RequestDataSub {
        public long idGallery;
    }

    private class Request extends ModulesRequest<RequestData> {

        public Request(Context context) {
            super(context);
        }
    }

    /**
     * Returns the absolute path of the new JPEG, or null if reading, decoding, writing or memory
     * fails.
     */
    public static String resize(Context context, String pathOfInputImage, int dstWidth, int dstHeight) {
        try {
            Bitmap bitmap = null;
            try {
                int inWidth = 0;
                int inHeight = 0;

                {
                    // The first pass reads only the header through inJustDecodeBounds, so no pixel
                    // memory is allocated; the stream is then closed and reopened for the real
                    // decode.
                    InputStream in = new FileInputStream(pathOfInputImage);

                    // decode image size (decode metadata only, not the whole image)
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();

                    // save width and height
                    inWidth = options.outWidth;
                    inHeight = options.outHeight;
                }
                // decode full image pre-resized
                InputStream in;
                in = new FileInputStream(pathOfInputImage);
                BitmapFactory.Options options = new BitmapFactory.Options();

                // portrait input: swap the target bounds
                if (inWidth < inHeight) {
                    // Portrait is judged from the raw pixel size, before any EXIF rotation.
                    int dummy = dstWidth;
                    dstWidth = dstHeight;
                    dstHeight = dummy;

                }

                // calculate approximate scale
                int widthScale = inWidth / dstWidth;
                int heightScale = inHeight / dstHeight;
                // Integer division picks the coarser factor: 4000x3000 into 1920x1080 gives
                // 4000/1920=2 and 3000/1080=2, so scale 2 decodes to about 2000x1500. An image
                // smaller than the target gives 0, which BitmapFactory treats as 1.
                int scale = Math.max(widthScale, heightScale);

                // BitmapFactory rounds inSampleSize down to a power of two, so this pass shrinks
                // the image only roughly and the matrix step below sets the exact size.
                options.inSampleSize = scale;

                try {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    try {
                        in.close();
                    } catch (Exception e) {
                        LogManager.e("Failed to close stream", e);
                    }
                }

                // decodeStream returns null for data it can't decode; the log records the source
                // and target bounds.
                if (bitmap == null) {
                    LogManager.e("Failed to decode bitmap " + pathOfInputImage + " from [" + inWidth + "," + inHeight
                            + "] to [" + dstWidth + "," + dstHeight + "]");
                    return null;
                }

                // resize to desired dimensions
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // The final scaling and the EXIF rotation run only when the original is larger
                // than the target in width or height; smaller images keep their decoded size and
                // orientation.
                if (inWidth > dstWidth || inHeight > dstHeight) {
                    Matrix matrix = new Matrix();
                    // CENTER keeps the aspect ratio by using the smaller factor: 2000x1500 into
                    // 1920x1080 uses min(0.96, 0.72) = 0.72, which gives 1440x1080. values[0] and
                    // values[4] hold the x and y factors.
                    matrix.setRectToRect(new RectF(0f, 0f, width, height), new RectF(0f, 0f, dstWidth, dstHeight), Matrix.ScaleToFit.CENTER);
                    float[] values = new float[9];
                    matrix.getValues(values);

                    // Stays 0 if reading the EXIF data throws, and that skips the rotation below.
                    int orientationRotation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(pathOfInputImage);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        LogManager.d("Orientation rotation" + orientation);
                        orientationRotation = orientation;
                    } catch (IOException e) {
                        LogManager.e("Failed to get orientation ", e);
                    }

                    Matrix orientationMatrix = new Matrix();
                    // A missing tag yields ORIENTATION_NORMAL rather than 0, so this branch still
                    // runs, and Util.exifToDegrees turns the code into degrees for postRotate.
                    if (orientationRotation != 0.0f) {
                        float inputOrientRotation = Util.exifToDegrees(orientationRotation);
                        orientationMatrix.postRotate(inputOrientRotation);
                    }
                    // The scale is applied after the rotation; the width and height terms cancel,
                    // which leaves the x and y factors from values.
                    orientationMatrix.postScale(bitmap.getWidth() * values[0] / bitmap.getWidth(), bitmap.getHeight() * values[4] / bitmap.getHeight());
                    // resize
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), orientationMatrix, true);

                    // recycle original if we have a copy only
                    if (scaledBitmap != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = scaledBitmap;
                }
            } catch (IOException e) {
                // Any IO failure while decoding returns null; an out-of-memory error also requests
                // garbage collection before returning null.
                LogManager.e("Image", e.getMessage(), e);
                return null;
            } catch (OutOfMemoryError e) {
                LogManager.e("Failed to resize picture - ran out of memory", e);
                System.gc();
                return null;
            }

            FileOutputStream out = null;
            try {
                // The output keeps the input's file name inside TEMPUPLOAD, so two inputs with the
                // same name write to the same output file.
                File file = new File(context.getExternalCacheDir() + "/" + FOLDER_TEMP);
                file.mkdirs();
                File newFileUpload = new File(file, new File(pathOfInputImage).getName());
                out = new FileOutputStream(newFileUpload);
                // The image is always re-encoded as JPEG at quality 80, whatever the input format,
                // and the bitmap is recycled immediately after.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
                System.gc();
                out.close();
                // Cleared after a successful close so that the finally block does not close the
                // stream again.
                out = null;
                Log.d("upload file path", newFileUpload.getAbsolutePath());
                return newFileUpload.getAbsolutePath();
            } catch (Exception e) {
                // After any write failure, control falls through to the final return null.
                LogManager.e("Image failed to resize", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        LogManager.e("Failed to close stream", e);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // This outer catch also covers memory exhaustion during the write phase, such as in
            // compress.
            LogManager.e("Failed to resize picture - ran out of memory", e);
            System.gc();
        }
        return null;
    }

    @Override
    public int getReadTimeout() {
        // A fixed read timeout that does not depend on the number or size of the files.
        return 60000;
    }

    public static class ResultData {

        public ResultDataSub galleryPhoto;

        /**
         * Returns the images error text, or null when the response has no errors object.
         */
        public String getError() {
            if (galleryPhoto.errors != null) {
                return galleryPhoto.errors.images;
            } else {
                return null;
            }
        }

    }

    public static class ResultDataMessage {
        public String images;
    }

    public static class ResultDataSub extends UserProfileRequest.ResultDataSub {
        /**
         * Adds an errors block to the fields inherited from UserProfileRequest.ResultDataSub.
         */
        public ResultDataMessage errors;
    }

    /**
     * The parsed response; the upload outcome is in data.modules.galleryPhoto.
     */
    public static class Result extends ModulesResult<ResultData> implements Serializable {
    }


}
