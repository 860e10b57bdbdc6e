/*
 * Keeps the element type of ArrayList<Banner> for Gson list parsing.
 */
package com.obsaro.kidgoto.response;

import com.google.gson.reflect.TypeToken;
import com.obsaro.kidgoto.model.Banner;

import java.util.ArrayList;

class BannerTypeToken extends TypeToken<ArrayList<Banner>> {
}
