/*
 * Carries a login result: bbid, _id, a server token and a notify type and text, with getters and
 * setters that read and write the public fields directly. It is Serializable but declares no
 * serialVersionUID, so the runtime derives one from the class shape and changing the fields
 * changes it.
 */
package com.ixvonex.user.domain;

import java.io.Serializable;

public class LoginResp implements Serializable {
    public String bbid;
    public String _id;
    public String server_token;
    public String notify_type;
    public String notify_text;

    public String getBbid() {
        return bbid;
    }

    public void setBbid(String bbid) {
        this.bbid = bbid;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getServer_token() {
        return server_token;
    }

    public void setServer_token(String server_token) {
        this.server_token = server_token;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getNotify_text() {
        return notify_text;
    }

    public void setNotify_text(String notify_text) {
        this.notify_text = notify_text;
    }

}
