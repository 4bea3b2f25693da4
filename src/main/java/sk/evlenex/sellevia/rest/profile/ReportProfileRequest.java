/*
 * Reports a user's profile by POSTing a report module to the system endpoint. The module carries
 * the reported user's id, a reason id and a free-text description, and the outcome comes back as a
 * SimpleResult.
 */
package sk.evlenex.sellevia.rest.profile;

import android.content.Context;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import sk.evlenex.sellevia.rest.SelleviaExecutable;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class ReportProfileRequest extends SelleviaExecutable<SimpleResult> {

    /**
     * Reason ids passed through unchanged into the report; the trailing notes give each one's
     * label, and callers may also pass other ids.
     */
    public static final long REASON_FINANCIAL = 12;     // financne veci
    public static final long REASON_RACIST = 5;         // nevhodne prostredie
    public static final long REASON_OTHER = 13;         // ine dovody

    private final int mIdUser;
    private final String mDescription;
    private final long mIdReason;

    public ReportProfileRequest(WrappedSubcription subscription, Context context, int idUser, long idReason, String description) {
        super(subscription, context);

        this.mIdUser = idUser;
        this.mIdReason = idReason;
        this.mDescription = description;
    }

    @Override
    public SimpleResult execute() throws RequestException {
        final Request request = new Request(getContext());
        request.modules = new RequestData();
        request.modules.report = new RequestDataSub();
        // idProject is fixed at 1 for every report built here; callers cannot set it.
        request.modules.report.idProject = 1;   // default
        request.modules.report.idUser = mIdUser;
        request.modules.report.idReason = mIdReason;
        request.modules.report.description = mDescription;

        // Unlike the GET requests, the JSON goes in the request body through the toJson overload.
        return getOkHttpService().makeJSONRequest(
                "https://api.social.example/v2.4.2/system/",
                "POST",
                toJson(request),
                SimpleResult.class,
                this);
    }

    public static class Request extends ModulesRequest<RequestData> {
        public Request(Context context) {
            super(context);
        }
    }

    public static class RequestData {
        public RequestDataSub report;
    }

    public static class RequestDataSub {
        public long idProject;
        public int idUser;
        public long idReason;
        public String description;
    }
}
