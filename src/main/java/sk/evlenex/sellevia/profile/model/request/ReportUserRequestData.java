/*
 * Builds an authenticated report about a user. The user id, a reason id and a free-text
 * description are nested under a report block, which also carries a project id.
 */
package sk.evlenex.sellevia.profile.model.request;

import sk.evlenex.sellevia.android.core.api.AuthData;

public class ReportUserRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

    public ReportUserRequestData(AuthData auth, int idUser, int idReason, String description) {
        super(auth);

        modules = new RequestData(idUser, idReason, description);
    }

    class RequestData {
        private Report report;

        RequestData(int idUser, int idReason, String description) {
            report = new Report(idUser, idReason, description);
        }

        class Report {
            /**
             * Every report gets idProject 1 from this constant, and no constructor parameter can
             * change it.
             */
            private static final int PROJECT_REPORT_ID_PROFILE = 1;
            private int idProject = PROJECT_REPORT_ID_PROFILE;
            private int idUser;
            private int idReason;
            private String description;

            Report(int idUser, int idReason, String description) {
                this.idUser = idUser;
                this.idReason = idReason;
                this.description = description;
            }
        }
    }
}
