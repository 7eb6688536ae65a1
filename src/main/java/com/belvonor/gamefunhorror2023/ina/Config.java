/*
 * Constant ids; UnityHelpAds passes the Unity game and interstitial ids to UnityAds.
 */
package com.belvonor.gamefunhorror2023.ina;

public class Config {
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    public static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    public static final String UNITY_INTERSTITIAL_ID = "YOUR_UNITY_INTERSTITIAL_ID";
}
