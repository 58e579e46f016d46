/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package com.quavoro.dxb.helper;

public class BindStatusBar {
}
