package me.welderio.applock.theme.utils;

/**
 * Description : Device Info Utils class
 */
@SuppressWarnings("unused")
public class DeviceUtils {

}
