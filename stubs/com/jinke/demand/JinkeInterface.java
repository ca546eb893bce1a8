/* Stand-in for the publisher SDK's game bridge interface (not served by any registry). */
package com.jinke.demand;

public interface JinkeInterface {
    void OpenId(String openId);

    void PhoneBang(String bangData);
}
