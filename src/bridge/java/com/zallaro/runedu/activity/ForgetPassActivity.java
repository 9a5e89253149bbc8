// Placeholder while the real ForgetPassActivity is excluded from the build (see pom.xml, id "bridge").
package com.zallaro.runedu.activity;

public class ForgetPassActivity extends android.app.Activity {
}
