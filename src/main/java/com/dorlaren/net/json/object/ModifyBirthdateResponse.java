/*
 * Reply to a birthdate change, holding only a numeric code.
 */
package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

public class ModifyBirthdateResponse extends ResultBase {
	public int code;
}
