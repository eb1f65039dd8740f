/*
 * Empty ExpressFeedHolder subclass that serves as the Oneway feed's presenter type.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

public class OnewayFeedPresenter extends ExpressFeedHolder {

}
