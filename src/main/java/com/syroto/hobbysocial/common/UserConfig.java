/*
 * Serializable holder that bundles a UserInt list, a UserPicVideo list and a gallerys string,
 * exposed both as public fields and through plain getters and setters.
 */
package com.syroto.hobbysocial.common;

import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserPicVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserConfig implements Serializable {
    /**
     * A fixed value keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1273479630316364005L;
    public String gallerys;
    /**
     * The no-argument constructor starts with empty lists. The three-argument constructor and the
     * setters store the given references directly, so a null argument leaves a field null, and
     * later changes to the caller's list show here.
     */
    public List<UserInt> userIntList = new ArrayList<UserInt>();
    public List<UserPicVideo> userPicList = new ArrayList<UserPicVideo>();

    public UserConfig() {
    }

    public UserConfig(List<UserInt> userIntList, List<UserPicVideo> userPicList, String gallerys) {
        this.userIntList = userIntList;
        this.userPicList = userPicList;
        this.gallerys = gallerys;
    }

    public String getGallerys() {
        return gallerys;
    }

    public List<UserInt> getUserIntList() {
        return userIntList;
    }

    public List<UserPicVideo> getUserPicList() {
        return userPicList;
    }

    public void setGallerys(String gallerys) {
        this.gallerys = gallerys;
    }

    public void setUserIntList(List<UserInt> userIntList) {
        this.userIntList = userIntList;
    }

    public void setUserPicList(List<UserPicVideo> userPicList) {
        this.userPicList = userPicList;
    }
}
