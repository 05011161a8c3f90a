// Stand-in for TopOn's extra info on a splash dismissal.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
