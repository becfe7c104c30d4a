package com.alberex.mlm.Fragment.newstabs;

import android.support.v4.app.Fragment;

// SKELETON: to be written
public class Sciencetab extends Fragment {
}
