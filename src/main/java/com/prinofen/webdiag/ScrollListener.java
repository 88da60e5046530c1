package com.prinofen.webdiag;

/**
 * Notifié par ScrollLink à chaque déplacement.
 */
public interface ScrollListener
{
    public void scrollValueChange(int newValue);
}
