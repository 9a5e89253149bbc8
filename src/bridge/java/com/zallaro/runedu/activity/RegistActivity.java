// Placeholder while the real RegistActivity is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.activity;

public class RegistActivity extends android.app.Activity {
}
