package com.lordara.license.cons;

/**
 * The text a panel prints above its components and before it reads input.
 */
public interface PanelDecor {

    String getHeadString();

    String getInputReadyString();
}
