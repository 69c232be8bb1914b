package com.tanwan.gamesdk.net.model;

/** Stand-in for the channel SDK's (not rebuilt) extension data; the stand-in never sends one. */
public class ExtensionBean {
}
