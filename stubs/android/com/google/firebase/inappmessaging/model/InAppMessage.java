/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which no registry
 * here serves, with only the members the app calls.
 */
package com.google.firebase.inappmessaging.model;

/** An in-app message of a campaign; the app reads nothing from it. */
public class InAppMessage {
}
