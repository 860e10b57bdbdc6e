/*
 * Supplies ArrayList<ActivityItem> with its element type for Gson to parse results.
 */
package com.obsaro.kidgoto.response;

import com.google.gson.reflect.TypeToken;
import com.obsaro.kidgoto.model.ActivityItem;

import java.util.ArrayList;

class SearchResultTypeToken extends TypeToken<ArrayList<ActivityItem>> {
}
