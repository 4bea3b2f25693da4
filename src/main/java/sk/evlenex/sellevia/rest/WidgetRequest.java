package sk.evlenex.sellevia.rest;

import android.content.Context;

import com.google.gson.annotations.Expose;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import org.json.JSONObject;

import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.PingData;
import sk.evlenex.sellevia.rest.model.UserData;

public class WidgetRequest extends SelleviaExecutable<WidgetRequest.Result> {

    public WidgetRequest(WrappedSubcription wrappedSubcription, Context context) {
        super(wrappedSubcription, context);
    }

    @Override
    public Result execute() throws RequestException {
        // The section string is sent verbatim as the ping module's section field.
        final PingSection pingSection = new PingSection("rp");

        final Request<ModulesExtended1> req = new Request<>(getContext());
        req.modules = new ModulesExtended1();
        req.modules.ping = pingSection;
        // userSimple has no parameters. JSONObject.NULL only marks the module as requested.
        req.modules.userSimple = JSONObject.NULL;

        return
                getOkHttpService()
                        .makeJSONRequest("https://api.social.example/sellevia/v2.4.2/general?data=" + encodeToJson(req),
                                "GET", Result.class, this);
    }

    public static class PingSection {
        public String section;

        public PingSection(String section) {
            this.section = section;
        }
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    /**
     * otlt and webmailLink are private and read through getters. notifications is a public field
     * read directly.
     */
    public static class ResultDataSub {
        @Expose
        private String otlt;
        @Expose
        private String webmailLink;
        public PingData notifications;

        public String getWebmailLink() {
            return webmailLink;
        }

        public String getOtlt() {
            return otlt;
        }
    }

    public static class Request<T> extends ModulesRequest<T> {
        public Request(Context context) {
            super(context);
        }
    }

    /**
     * Field names are the module keys. Adding a field here asks for another module in the same
     * call, and ResultData needs a matching field to receive it.
     */
    public static class ModulesExtended1 {
        public PingSection ping;
        public Object userSimple;
    }

    public static class ResultData {
        public ResultDataSub ping;
        /**
         * The request's userSimple module is answered here as UserData, not the UserSimple type
         * used by UserSimpleRequest.
         */
        public UserData userSimple;
    }
}
