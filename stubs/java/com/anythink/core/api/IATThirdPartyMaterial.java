// Stand-in for TopOn's third-party ad material; the stand-in's ads carry none.
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
}
