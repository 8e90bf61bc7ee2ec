// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare), written for this project: look of the share page.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC, SKYBLUE
}
