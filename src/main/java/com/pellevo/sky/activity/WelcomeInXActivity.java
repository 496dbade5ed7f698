/*
 * Adds nothing: runs the same splash as WelcomeInActivity under another class name.
 */
package com.pellevo.sky.activity;

public class WelcomeInXActivity extends WelcomeInActivity {
}
