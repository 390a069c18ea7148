// Stand-in for RxLifecycle 0.6.1's RxFragment, whose served build sits on the old support library:
// the app binds no streams to it, so it is the plain androidx Fragment.
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
}
