package com;

import androidx.fragment.app.Fragment;

/**
 * A tab of MainActivity.
 */
public class MineFragment extends Fragment {
}
