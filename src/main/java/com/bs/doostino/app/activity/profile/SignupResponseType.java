/*
 * Gives Gson the SignupResponse type so that SocialTokenCallback can parse a 403 error body.
 */
package com.bs.doostino.app.activity.profile;

import com.bs.doostino.app.model.SignupResponse;
import com.google.gson.reflect.TypeToken;

class SignupResponseType extends TypeToken<SignupResponse> {
    public SignupResponseType() {
    }
}
