/* Stand-in for the publisher SDK's privacy agreement types (not served by any registry). */
package com.jinke.demand.agreement;

public class JkPrivacyAgreement {
    public interface ApplicationListener {
        void agreementAccept();
    }
}
