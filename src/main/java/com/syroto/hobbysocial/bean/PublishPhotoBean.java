package com.syroto.hobbysocial.bean;

/**
 * One tile of the publish grid: a local image path, or a drawable for the "+" tile.
 */
public class PublishPhotoBean {
	private int id;
	private String imageSource;
	private int resId;

	/**
	 * Both imageSource and resId are stored as given; only imageSource has a getter.
	 */
	public PublishPhotoBean(int id, String imageSource, int resId) {
		this.id = id;
		this.imageSource = imageSource;
		this.resId = resId;
	}

	public String getImageSource() {
		return imageSource;
	}
}
