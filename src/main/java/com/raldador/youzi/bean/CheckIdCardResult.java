package com.raldador.youzi.bean;

/**
 * Answer of the ID-card check (/nppa/check). No screen reads its fields yet.
 */
public class CheckIdCardResult {
}
