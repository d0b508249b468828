// Stand-in for EasyImage 3.x (not served by any registry here): only the members the app calls.
package pl.aprilapps.easyphotopicker;

public enum ChooserType { CAMERA_AND_GALLERY }
