package com.lordara.license.srt;

/**
 * Anchors LocalSystem's look-up of resources packed with the licence classes.
 */
public class Resource {
}
