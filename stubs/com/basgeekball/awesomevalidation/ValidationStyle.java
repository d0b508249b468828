// Stand-in for AwesomeValidation 4.x (not served by any registry here): only the members the app calls.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle { BASIC }
