package com.raldador.youzi.bean;

/**
 * Answer that carries nothing beyond success (follow toggle, post like): the envelope's code is the
 * result.
 */
public class ResultOnly {
}
