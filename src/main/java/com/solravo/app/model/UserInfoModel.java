/*
 * Binds the generic base c to the UserInfo bean and adds no members of its own.
 */
package com.solravo.app.model;

import com.solravo.app.model.bean.UserInfo;

import app.crypto.error.RequestResponse;

public class UserInfoModel extends c<UserInfo> {
}
