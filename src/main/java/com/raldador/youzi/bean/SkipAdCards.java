package com.raldador.youzi.bean;

/**
 * Skip-ad cards held by the user (prize/queryAd, prize/useAd). No screen reads its fields yet.
 */
public class SkipAdCards {
}
