// Stand-in for TopOn's extra prepare info (clickable views); the stand-in needs none.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
