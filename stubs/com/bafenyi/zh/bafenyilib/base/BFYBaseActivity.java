// Stand-in for the Bafenyi SDK's BFYBaseActivity (the maker's own SDK, not served): the base type of
// the app's activities, a plain AppCompatActivity.
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
}
