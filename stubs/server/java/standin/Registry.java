// Stand-in back end: the methods by name; each area adds its own from a class standin.*Methods.
package standin;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every class of package standin whose name ends in "Methods" and that has
 * {@code public static void register(Registry r)} is found and called at start (e.g. CoreMethods).
 */
public class Registry {
    private final Map<String, Method> mMethods = new HashMap<>();

    public void add(String name, Method method) {
        if (mMethods.put(name, method) != null) {
            throw new IllegalStateException("method registered twice: " + name);
        }
    }

    public Method get(String name) {
        return mMethods.get(name);
    }

    static Registry withAreas() {
        Registry r = new Registry();
        File[] files;
        try {
            files = new File(Registry.class.getResource("Registry.class").toURI()).getParentFile().listFiles();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (File f : files) {
            String name = f.getName();
            if (name.endsWith("Methods.class") && !name.contains("$")) {
                try {
                    Class.forName("standin." + name.substring(0, name.length() - 6))
                            .getMethod("register", Registry.class).invoke(null, r);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot register " + name, e);
                }
            }
        }
        return r;
    }
}
