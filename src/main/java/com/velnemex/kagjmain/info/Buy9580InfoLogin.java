/*
 * Login reply: the access token and the user's profile. The profile getter never returns null.
 */
package com.velnemex.kagjmain.info;

public class Buy9580InfoLogin {

    private String access_token;

    private ProfileBean profile;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public ProfileBean getProfile() {
        // A missing profile is replaced by an empty one and stored, so later calls return that
        // same object, whose fields are all null.
        if (profile == null) {
            profile = new ProfileBean();
        }
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Every profile value, including ids and status codes, is kept as text.
     */
    public static class ProfileBean {

        private String mchid;
        private String id;
        private String mobile;
        private String status;
        private String infoStatus;
        private String imgStatus;

        public String getMchid() {
            return mchid;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getInfoStatus() {
            return infoStatus;
        }

        public String getImgStatus() {
            return imgStatus;
        }
    }
}
