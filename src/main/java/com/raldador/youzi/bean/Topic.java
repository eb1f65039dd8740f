package com.raldador.youzi.bean;

/**
 * A hot topic of a game (/product/v2/hotTopic). No screen reads its fields yet.
 */
public class Topic {
}
