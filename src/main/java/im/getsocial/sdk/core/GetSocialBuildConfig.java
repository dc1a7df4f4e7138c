/*
 * Supplies build constants (API version, environment, version name and code, chat version). They
 * are read by reflection from a generated BuildConfig class when it is on the classpath, with
 * fixed defaults otherwise, and each is resolved once when the class initialises.
 */
package im.getsocial.sdk.core;

import java.lang.reflect.Field;

public class GetSocialBuildConfig {

    public static final String ENV_MASTER = "master";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_TESTING = "testing";

    /**
     * Each initialiser looks the class up again; a missing class or a missing field yields the
     * default given here.
     */
    public static final String API_VERSION = getStringField(GetSocialBuildConfig.getBuildConfig(), "API_VERSION", "25");
    public static final String ENVIRONMENT = getStringField(GetSocialBuildConfig.getBuildConfig(), "ENVIRONMENT", ENV_TESTING);
    public static final String VERSION_NAME = getStringField(GetSocialBuildConfig.getBuildConfig(), "VERSION_NAME", "4.0.0");
    public static final int VERSION_CODE = getIntField(GetSocialBuildConfig.getBuildConfig(), "VERSION_CODE", 1);
    public static final String CHAT_VERSION = getStringField(GetSocialBuildConfig.getBuildConfig(), "CHAT_VERSION", "1.0.0");

    public static boolean isMasterEnvironment() {
        // The comparison ignores case, so "Master" also counts as the master environment.
        return ENVIRONMENT.equalsIgnoreCase(GetSocialBuildConfig.ENV_MASTER);
    }

    private static Class<?> getBuildConfig() {
        Class<?> buildConfig;
        try {
            buildConfig = Class.forName("im.getsocial.sdk.core.BuildConfig");
        } catch (ClassNotFoundException e) {
            buildConfig = null;
        }
        return buildConfig;
    }

    private static String getStringField(Class<?> buildConfig, String fieldName, String defaultValue) {
        if (buildConfig == null) {
            return defaultValue;
        }
        try {
            Field field = buildConfig.getField(fieldName);
            // The fields are static, so the receiver passed to get is null.
            return (String) field.get(null);
        } catch (NoSuchFieldException e) {
            return defaultValue;
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }

    private static int getIntField(Class<?> buildConfig, String fieldName, int defaultValue) {
        if (buildConfig == null) {
            return defaultValue;
        }
        try {
            Field field = buildConfig.getField(fieldName);
            // An int field comes back from reflection boxed as Integer and is unboxed on return.
            return (Integer) field.get(null);
        } catch (NoSuchFieldException e) {
            return defaultValue;
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }

}
