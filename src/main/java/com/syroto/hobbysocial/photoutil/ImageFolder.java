/*
 * Holds one scanned folder: its path, a cover image path and an image count.
 */
package com.syroto.hobbysocial.photoutil;

public class ImageFolder {
	private String path;
	private String name;
	private String coverPath;
	private int count;

	public String getPath() {
		return path;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPath(String path) {
		this.path = path;
		// The name keeps the leading slash, e.g. "/x/DCIM/Camera" gives "/Camera"; a path with no
		// slash makes substring(-1) throw.
		int lastIndexOf = this.path.lastIndexOf("/");
		this.name = this.path.substring(lastIndexOf);
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
