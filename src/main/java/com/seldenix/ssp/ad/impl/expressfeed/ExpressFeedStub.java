/*
 * Concrete ExpressFeedHolder with no members of its own.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

public class ExpressFeedStub extends ExpressFeedHolder {
}
