/*
 * Names which kind of first-use help the lock screen shows.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/** The first-use help of the lock screen: the interactive guide, or the publisher's images. */
public enum TutorialType {
    Interactive,
    ImageTutorial
}
