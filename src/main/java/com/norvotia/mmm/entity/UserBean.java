/*
 * Wraps the user's profile in a data field. The inner DataBean is Serializable so it can be put
 * into intents. Its name, email and mobile setters let callers change those fields on the object
 * in place.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;

/** The logged-in user's profile; {@code DataBean} travels in intents as the "user" extra. */
public class UserBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * Integer rather than int, so getId returns null when the reply has no id.
         */
        private Integer id;
        private String first_name;
        private String last_name;
        private String email;
        private String mobile;
        private String avatar;

        public Integer getId() { return id; }
        public String getFirst_name() { return first_name; }
        public void setFirst_name(String first_name) { this.first_name = first_name; }
        public String getLast_name() { return last_name; }
        public void setLast_name(String last_name) { this.last_name = last_name; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAvatar() { return avatar; }
    }
}
