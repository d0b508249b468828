// Stand-in for material-dialogs 0.9.6.0 (the served build needs the old support library): only the members the app calls.
package com.afollestad.materialdialogs;

public enum GravityEnum { CENTER }
