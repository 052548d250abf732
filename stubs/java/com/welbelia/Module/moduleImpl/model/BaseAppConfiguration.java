// Stand-in for the maker's Module library (model): the app's persisted settings singleton (user, estate, language).
package com.welbelia.Module.moduleImpl.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.utils.resource.SysRes;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Kept in the SharedPreferences file {@link #PREFS_NAME}: the whole configuration object (the
 * subclass's own fields and the language) as Gson JSON under "configuration", and the user and the
 * estate, which are typed by interface, each as JSON plus the name of its concrete class.
 * Loading reads them back into the class that the subclass's InnerBuilder creates.
 */
public abstract class BaseAppConfiguration implements Parcelable {
    public static final String PREFS_NAME = "base_app_configuration";
    private static final String KEY_CONFIGURATION = "configuration";
    private static final String KEY_USER = "user";
    private static final String KEY_ESTATE = "estate";
    private static final String CLASS_SUFFIX = "_class";

    protected static BaseAppConfiguration _instance;
    private static Context sAppContext;

    private Locale mLanguageMode;
    private transient UserInterface mUser;
    private transient EstateInterface mCurrentSelectedEstate;

    protected BaseAppConfiguration(EstateInterface currentSelectedEstate) {
        mCurrentSelectedEstate = currentSelectedEstate;
        mLanguageMode = systemLanguageMode();
    }

    /**
     * Subclasses parcel only their own fields (their writeToParcel does not call up), so nothing of
     * the base is read here.
     */
    protected BaseAppConfiguration(Parcel in) {
        mLanguageMode = systemLanguageMode();
    }

    public static BaseAppConfiguration getInstance() {
        if (_instance == null) {
            throw new IllegalStateException("InnerBuilder.create(context) must run before getInstance()");
        }
        return _instance;
    }

    /** The saved language, or null before the configuration is loaded. */
    public static Locale peekLanguageMode() {
        return _instance == null ? null : _instance.mLanguageMode;
    }

    /** Chinese as used in mainland China, other Chinese, else English; as the app maps the phone's language. */
    private static Locale systemLanguageMode() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return Locale.ENGLISH;
        }
        return "CN".equals(locale.getCountry()) ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public BaseAppConfiguration setLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
        return this;
    }

    public UserInterface getUserLoginBean() throws UserNotLoginException {
        if (mUser == null) {
            throw new UserNotLoginException("no user is logged in");
        }
        return mUser;
    }

    public BaseAppConfiguration setUserLoginBean(UserInterface user) {
        mUser = user;
        return this;
    }

    public boolean ifIsLogin() {
        return mUser != null;
    }

    public EstateInterface getCurrentSelectedEstate() {
        return mCurrentSelectedEstate;
    }

    public BaseAppConfiguration setCurrentSelectedEstate(EstateInterface currentSelectedEstate) {
        mCurrentSelectedEstate = currentSelectedEstate;
        return this;
    }

    public void saveAppConfiguration() {
        Gson gson = newGson();
        SharedPreferences.Editor editor = sAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CONFIGURATION, gson.toJson(this));
        putTyped(editor, gson, KEY_USER, mUser);
        putTyped(editor, gson, KEY_ESTATE, mCurrentSelectedEstate);
        editor.commit();
    }

    public void commitSave() {
        saveAppConfiguration();
    }

    private static void putTyped(SharedPreferences.Editor editor, Gson gson, String key, Object value) {
        if (value == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, gson.toJson(value)).putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
    }

    private static Object getTyped(SharedPreferences prefs, Gson gson, String key) throws ClassNotFoundException {
        String json = prefs.getString(key, null);
        String className = prefs.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        return gson.fromJson(json, Class.forName(className));
    }

    private static Gson newGson() {
        return new GsonBuilder().registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
            @Override
            public void write(JsonWriter out, DateTime value) throws IOException {
                out.value(value == null ? null : value.toString());
            }

            @Override
            public DateTime read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return new DateTime(in.nextString());
            }
        }).create();
    }

    public static Context createNewLanguageConfigurationContext(Context context, Locale languageMode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(languageMode);
        return context.createConfigurationContext(configuration);
    }

    /** Applies the saved language to the application's resources. */
    public static void initLanguage() {
        Resources resources = sAppContext.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(getInstance().getLanguageMode());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static <T> T chooseObj8LanguageMode(T simplifiedChinese, T traditionalChinese, T english) {
        return SysRes.chooseContentAccordingToLanguageMode(getInstance().getLanguageMode(),
                simplifiedChinese, traditionalChinese, english);
    }

    public abstract static class InnerBuilder {
        /** A new configuration with the app's defaults, used when nothing is saved yet. */
        protected abstract BaseAppConfiguration createConfiguration();

        /** Loads the saved configuration (or creates the default one) and makes it the instance. */
        public BaseAppConfiguration create(Context context) {
            sAppContext = context.getApplicationContext();
            BaseAppConfiguration fresh = createConfiguration();
            SharedPreferences prefs = sAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String json = prefs.getString(KEY_CONFIGURATION, null);
            _instance = fresh;
            if (json != null) {
                Gson gson = newGson();
                try {
                    BaseAppConfiguration saved = gson.fromJson(json, fresh.getClass());
                    saved.mUser = (UserInterface) getTyped(prefs, gson, KEY_USER);
                    saved.mCurrentSelectedEstate = (EstateInterface) getTyped(prefs, gson, KEY_ESTATE);
                    _instance = saved;
                } catch (ClassNotFoundException | JsonParseException unreadable) {
                    // written by another version of the app: start again from the defaults
                }
            }
            return _instance;
        }
    }
}
