package com.velvazo.keyboard.utils;

/**
 * HomeActivity declares a field of this type and calls nothing on it; its ads go through
 * AdsManager.
 */
public class HomeActivityAdClass {
}
