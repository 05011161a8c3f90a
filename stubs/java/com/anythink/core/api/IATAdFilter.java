// Stand-in for TopOn's ad filter: true drops the ad.
package com.anythink.core.api;

public interface IATAdFilter {
    boolean isAdFilter(ATAdInfo atAdInfo, IATThirdPartyMaterial atThirdPartyMaterial);
}
