/* Stand-in for the publisher SDK's privacy agreement settings (not served by any registry). */
package com.jinke.demand.agreement.util;

public class PrivacyAgreementBuild {
    private boolean debug;
    private String[] permissions;
    private String toastText;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }
}
