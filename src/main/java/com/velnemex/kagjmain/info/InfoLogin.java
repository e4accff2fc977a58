package com.velnemex.kagjmain.info;

public class InfoLogin {

    private String access_token;

    private InfoLoginProfile profile;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public InfoLoginProfile getProfile() {
        if (profile == null) {
            profile = new InfoLoginProfile();
        }
        return profile;
    }

    public void setProfile(InfoLoginProfile profile) {
        this.profile = profile;
    }


}
