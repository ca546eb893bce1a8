/* Stand-in for the publisher SDK's login listener (not served by any registry). */
package com.jkjoy;

public interface LoginListener {
    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken);

    void onLogoutSuccess();

    void onError(int code, String message);
}
