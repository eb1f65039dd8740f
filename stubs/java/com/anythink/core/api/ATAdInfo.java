// Stand-in for the TopOn SDK's com.anythink.core.api.ATAdInfo (the callers only pass it on).
package com.anythink.core.api;

public class ATAdInfo {
}
