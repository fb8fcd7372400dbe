/*
 * Passes the lifecycle, window, result and permission callbacks it overrides to an
 * IActivityLifecycle proxy looked up in ProxyRegistry. Most overrides run the superclass version
 * and then forward the same arguments. getResources lets the proxy reshape the superclass
 * Resources, and onBackPressed asks the proxy before the default handling. When the proxy is null
 * only framework behavior runs, except that onCreate finishes the activity and back presses are
 * ignored.
 */
package com.elredex.server.ctsplump.extinctcontribution;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.quavafen.template.TextHelper;

import net.rallaro.kidney.ProxyRegistry;

/**
*此类为Activity的委托类
*/

public class ShaftcarveActivity extends FragmentActivity {

/**
 * Java evaluates this after the FragmentActivity constructor and before the body of this class's
 * constructor, so that body sees the value. It can be null, and each method checks.
 */
private final IActivityLifecycle lifecycleProxy =
ProxyRegistry.getProxy(TextHelper.lookupText(""));

/**
 * Registers this instance with the proxy before the framework calls any lifecycle method.
 */
public ShaftcarveActivity(){

if (lifecycleProxy == null){

return;

}

lifecycleProxy.setActivity(this);

}

@Override
public void finish(){

super.finish();

if (lifecycleProxy == null) {

return;

}

lifecycleProxy.finish();

}

@Override
public Resources getResources() {

if (lifecycleProxy == null) {

return super.getResources();

}

// What callers see is whatever the proxy returns for the superclass Resources. If called from the
// superclass constructor, the field is still null and the plain value is returned.
return lifecycleProxy.getResources(super.getResources());

}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

super.onActivityResult(requestCode, resultCode, data);

if (lifecycleProxy == null) {

return;

}

lifecycleProxy.onActivityResult(requestCode, resultCode, data);

}

@Override
public void onAttachedToWindow() {

super.onAttachedToWindow();

if (lifecycleProxy == null) {

return;

}

lifecycleProxy.onAttachedToWindow();

}

@Override
public void onBackPressed() {

if (lifecycleProxy == null) {

return;

}


// True means the proxy dealt with the press, so the default, which usually finishes the activity,
// is skipped; false runs it.
if (lifecycleProxy.onBackPressed()) {

return;

}


super.onBackPressed();

}


@Override
protected void onCreate(Bundle savedInstanceState) {

super.onCreate(savedInstanceState);

// With no proxy the activity finishes right away, but after super.onCreate, which the framework
// insists on.
if (lifecycleProxy == null) {

finish();

return;

}


lifecycleProxy.onCreate(savedInstanceState);

}


@Override
protected void onDestroy() {

super.onDestroy();

if (lifecycleProxy == null) {

return;

}

lifecycleProxy.onDestroy();

}


@Override
public void onDetachedFromWindow() {

super.onDetachedFromWindow();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onDetachedFromWindow();

}


@Override
protected void onNewIntent(Intent intent) {

super.onNewIntent(intent);

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onNewIntent(intent);

}

@Override
protected void onPause() {

super.onPause();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onPause();

}


@Override
public void onRequestPermissionsResult(int requestCode,
String[] permissions, int[] grantResults) {

super.onRequestPermissionsResult(requestCode, permissions, grantResults);

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);

}

@Override
protected void onRestart() {

super.onRestart();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onRestart();

}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {

super.onRestoreInstanceState(savedInstanceState);

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onRestoreInstanceState(savedInstanceState);

}


@Override
protected void onResume() {

super.onResume();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onResume();

}

@Override
protected void onSaveInstanceState(Bundle outState) {

// The superclass puts view state into outState first, and the proxy then adds to the same bundle.
super.onSaveInstanceState(outState);

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onSaveInstanceState(outState);

}

@Override
protected void onStart() {

super.onStart();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onStart();

}

@Override
protected void onStop() {

super.onStop();

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onStop();

}

@Override
public void onWindowFocusChanged(boolean hasFocus) {

super.onWindowFocusChanged(hasFocus);

if (this.lifecycleProxy == null) {

return;

}

this.lifecycleProxy.onWindowFocusChanged(hasFocus);

}

}
