package com.symedor.bigfont.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symedor.bigfont.application.BaseApplication;

import java.util.ArrayList;

/**
 * The app's preferences, in one SharedPreferences file.
 */
public class AppPref {
  private static final String FILE_NAME = "bigfont_pref";
  private static final String FONT_SIZE_LIST = "lstFont";
  private static AppPref instance;

  private final Context context;
  private final SharedPreferences sharedPreferences;

  private AppPref(Context context) {
    this.context = context;
    sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  public static AppPref getInstance() {
    return getInstance(BaseApplication.getInstance());
  }

  /** Kept per application: a new Application instance gets its own. */
  public static synchronized AppPref getInstance(Context context) {
    Context application = context.getApplicationContext();
    if (instance == null || instance.context != application) {
      instance = new AppPref(application);
    }
    return instance;
  }

  public SharedPreferences getSharedPreferences() {
    return sharedPreferences;
  }

  public void setValue(String key, Object value) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else {
      editor.putString(key, value == null ? null : value.toString());
    }
    editor.apply();
  }

  public String getValue(String key, String defaultValue) {
    return sharedPreferences.getString(key, defaultValue);
  }

  /** The saved font scales, such as "1.2"; empty until a list is saved. */
  public ArrayList<String> getDefaultListOfFontSize() {
    String json = sharedPreferences.getString(FONT_SIZE_LIST, "");
    ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    return list == null ? new ArrayList<>() : list;
  }

  public void setDefaultListOfFontSize(ArrayList<String> list) {
    setValue(FONT_SIZE_LIST, new Gson().toJson(list));
  }
}
