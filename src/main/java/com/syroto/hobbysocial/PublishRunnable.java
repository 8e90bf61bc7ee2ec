/*
 * Runnable that sends the final publish request. It passes the collected picture ids, the current
 * post text, and the stored city, geo code and location status.
 */
package com.syroto.hobbysocial;

class PublishRunnable implements Runnable {
    final ActivityPublishPhoto photo;

    PublishRunnable(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        photo.publishLife(photo.inIds, photo.contentEdit.getText().toString(),
                photo.cityKey, photo.geoCode, photo.locationStatus);
    }
}
