/*
 * Empty type; LauncherAppState creates one per state instance.
 */
package com.miui.home.launcher;

public class LauncherModel {
}
