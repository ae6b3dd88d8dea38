package com;

/**
 * The second way of signing in, shown by loginActivity's switch; its sign-in is the same stand-in.
 */
public class AlternateLoginFragment extends DefaultLoginFragment {
}
