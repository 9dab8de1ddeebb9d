/*
 * Login reply holding the user's numeric uuid in a nested object created empty.
 */
package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

public class LoginUserInfos extends ResultBase {
	public UserInfo userInfo = new UserInfo();

	public static class UserInfo {
		public int uuid;
	}
}
