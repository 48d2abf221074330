package com.veldania.zmall.listener;

/** Implemented by activities that host FilterFragment; it has no method. */
public interface OnFragmentInteractionListener {
}
