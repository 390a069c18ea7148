// Stand-in for RxLifecycle 0.6.1's RxAppCompatActivity, whose served build sits on the old support
// library: the app binds no streams to it, so it is the plain androidx AppCompatActivity.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
