/*
 * Empty ExpressFeedHolder subclass that serves as the Sigmob feed's presenter type.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

public class SigmobFeedPresenter extends ExpressFeedHolder {

}
