package org.cocos2dx.cpp;

/**
 * Base of BillingActivity, so Game has both the billing and the TT ad hooks.
 */
public class BaseActivity extends TTAdActivity {
}
