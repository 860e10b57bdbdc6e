/*
 * Keeps ArrayList<Tag> as a full generic type for Gson.
 */
package com.obsaro.kidgoto.response;

import com.google.gson.reflect.TypeToken;
import com.obsaro.kidgoto.model.Tag;

import java.util.ArrayList;

class TagListTypeToken extends TypeToken<ArrayList<Tag>> {
}
