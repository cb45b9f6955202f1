/*
 * Deprecated, empty BCBaseActivity subclass that adds no members.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

@Deprecated
public class MyBcListViewActivity extends BCBaseActivity {

}
