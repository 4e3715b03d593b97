// Stand-in for the Pollfish survey SDK: where the survey indicator sits.
package com.pollfish.constants;

public enum Position {
	MIDDLE_RIGHT,
	BOTTOM_RIGHT
}
