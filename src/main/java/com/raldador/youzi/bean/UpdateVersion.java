package com.raldador.youzi.bean;

/**
 * Update check answer (product/v2/updateVersion). No screen reads its fields yet.
 */
public class UpdateVersion {
}
